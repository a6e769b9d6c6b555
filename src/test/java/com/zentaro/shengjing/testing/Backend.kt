package com.zentaro.shengjing.testing

import android.os.Looper
import backend.BackendServer
import com.zentaro.shengjing.db.AppRoomDataBase
import com.zentaro.shengjing.db.DBModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Starts the backend replacement of stubs/server on a free loopback port and points the app at it. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("shengjing.baseUrl", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("shengjing.baseUrl")
    }
}

/** Runs the main looper until [condition] holds (10 s at most), then asserts it. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** Runs [block] off the main thread, as Room wants for blocking queries. */
fun <T> offMain(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(Callable(block)).get()
    } finally {
        executor.shutdown()
    }
}

/** Runs [block] on the app's database, opened and closed around it, off the main thread. */
fun <T> db(block: suspend AppRoomDataBase.() -> T): T {
    val db = DBModule().provideDb(RuntimeEnvironment.getApplication())
    try {
        return offMain { runBlocking { db.block() } }
    } finally {
        db.close()
    }
}
