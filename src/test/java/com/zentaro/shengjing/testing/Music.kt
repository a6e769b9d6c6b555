package com.zentaro.shengjing.testing

import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.MusicServiceConnectHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Lets PlayerBaseActivity screens connect for real: Robolectric hands the binder of a created
 * MusicService to the MediaBrowser's bindService. Call before the screen starts; the connection
 * singleton of an earlier test is dropped so the screen connects to this service.
 */
fun bindMusicService(): ServiceController<MusicService> {
    val app = RuntimeEnvironment.getApplication()
    MusicServiceConnectHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val controller = Robolectric.buildService(MusicService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MusicService::class.java),
        controller.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
    )
    return controller
}
