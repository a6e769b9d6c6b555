package com.zentaro.shengjing.host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.BackendServer
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.registerPcmDecoder
import com.zentaro.shengjing.testing.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README "Starting the program", `mvn -B test -Dtest=StartApp`; left out of
 * the normal test run): the backend from stubs/ on loopback, then the manifest's Application and
 * MainActivity through its launcher intent, until the home tab has loaded from the server. Saves
 * the screen (the window and the dialogs over it) to target/start-screenshot.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = BackendServer.start(Integer.getInteger("backend.port", 8360))
        System.setProperty("shengjing.baseUrl", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            registerPcmDecoder()
            bindMusicService()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            waitFor { activity.findViewById<TextView>(R.id.tv_gospel).text.isNotEmpty() }
            // One more second for the start's other requests (notice, update) to land.
            val end = System.currentTimeMillis() + 1000
            waitFor { System.currentTimeMillis() > end }

            // The activity's window first, then the windows over it (dialogs), centred as they show.
            val global = WindowManagerGlobal.getInstance()
            val screen = activity.window.decorView
            val windows = listOf(screen) + global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown && it != screen }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            windows.forEachIndexed { i, window ->
                if (i == 1) canvas.drawColor(0x99000000.toInt())
                canvas.save()
                canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
                window.draw(canvas)
                canvas.restore()
            }
            val png = File("target/start-screenshot.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
            windows.forEach { printTexts(it) }
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
