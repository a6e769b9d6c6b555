package com.zentaro.shengjing.jobs.downloads

import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import com.zentaro.shengjing.jobs.downloads.Downloads.app
import com.zentaro.shengjing.jobs.downloads.Downloads.chapter
import com.zentaro.shengjing.jobs.downloads.Downloads.command
import com.zentaro.shengjing.jobs.downloads.Downloads.file
import com.zentaro.shengjing.jobs.downloads.Downloads.row
import com.zentaro.shengjing.jobs.downloads.Downloads.service
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** J27: DownLoadService saves chapters under AppSetting.PATH and keeps their status rows. */
@RunWith(RobolectricTestRunner::class)
class DownLoadServiceTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun downloadsOneBibleChapterToItsFileAndRefusesOffline() {
        val url = backend.server.baseUrl() + "files/audio/tone1.wav"
        val vo = chapter(1, 101, 1001, url)
        val service = service(command(1, vo))
        waitFor { row(service, vo)?.status == 4 }
        assertArrayEquals(URL(url).readBytes(), file(vo).readBytes())

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val other = chapter(1, 101, 1002, backend.server.baseUrl() + "files/audio/tone2.wav")
        service.onStartCommand(command(1, other), 0, 2)
        assertEquals("没有网络无法下载！", ShadowToast.getTextOfLatestToast())
        assertNull(row(service, other))
    }

    @Test
    fun rowsGoWaitingDownloadingPausedCompleteAndFailuresLoseTheirRow() {
        // Serves half of its 8 KB, then holds the rest until the gate opens.
        val gate = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/slow") { ex ->
                ex.sendResponseHeaders(200, 8192)
                ex.responseBody.write(ByteArray(4096))
                ex.responseBody.flush()
                gate.await(10, TimeUnit.SECONDS)
                ex.responseBody.write(ByteArray(4096))
                ex.close()
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        val closedPort = ServerSocket(0).use { it.localPort }
        try {
            val first = chapter(2, 201, 2001, "http://127.0.0.1:${slow.address.port}/slow")
            val second = chapter(2, 201, 2002, backend.server.baseUrl() + "files/audio/tone2.wav")
            val service = service(command(1, first))
            service.onStartCommand(command(1, second), 0, 2)
            waitFor { row(service, first)?.run { status == 2 && completeSize > 0 } == true && row(service, second)?.status == 1 }

            // Pausing the running chapter keeps what it has and lets the waiting one run.
            service.onStartCommand(command(2, first), 0, 3)
            gate.countDown()
            waitFor { row(service, first)?.status == 3 && row(service, second)?.status == 4 }
            assert(row(service, first)!!.completeSize > 0)

            // Starting it again downloads it from the beginning.
            service.onStartCommand(command(1, first), 0, 4)
            waitFor { row(service, first)?.status == 4 }
            assertEquals(8192L, file(first).length())

            // A chapter that cannot be fetched loses its row; the queue goes on with the next.
            val broken = chapter(2, 201, 2003, "http://127.0.0.1:$closedPort/none.mp3")
            val next = chapter(2, 202, 2004, backend.server.baseUrl() + "files/audio/tone1.wav")
            service.onStartCommand(command(1, broken), 0, 5)
            service.onStartCommand(command(1, next), 0, 6)
            waitFor { row(service, next)?.status == 4 }
            assertNull(row(service, broken))
            assertFalse(file(broken).exists())
        } finally {
            slow.stop(0)
        }
    }
}
