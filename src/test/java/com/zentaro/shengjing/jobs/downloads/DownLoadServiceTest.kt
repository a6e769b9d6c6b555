package com.zentaro.shengjing.jobs.downloads

import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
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
import org.junit.Assert.assertTrue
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

/** DownLoadService saves chapters under AppSetting.PATH and keeps their status rows. */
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
        // /a and /b serve half of their 8 KB, then hold the rest until their gate opens.
        val gates = mapOf("/a" to CountDownLatch(1), "/b" to CountDownLatch(1))
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                ex.sendResponseHeaders(200, 8192)
                ex.responseBody.write(ByteArray(4096))
                ex.responseBody.flush()
                gates.getValue(ex.requestURI.path).await(10, TimeUnit.SECONDS)
                ex.responseBody.write(ByteArray(4096))
                ex.close()
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        val closedPort = ServerSocket(0).use { it.localPort }
        try {
            val a = chapter(2, 201, 2001, "http://127.0.0.1:${slow.address.port}/a")
            val b = chapter(2, 201, 2002, "http://127.0.0.1:${slow.address.port}/b")
            val c = chapter(2, 202, 2004, backend.server.baseUrl() + "files/audio/tone1.wav")
            val service = service(command(1, a))
            service.onStartCommand(command(1, b), 0, 2)
            service.onStartCommand(command(1, c), 0, 3)
            fun status(vo: AudioChapterVO) = row(service, vo)?.status
            waitFor { row(service, a)?.completeSize ?: 0 > 0 && status(a) == 2 && status(b) == 1 && status(c) == 1 }

            // Pausing the running chapter (MSG 2) keeps its size and lets the next one run.
            service.onStartCommand(command(2, a), 0, 4)
            gates.getValue("/a").countDown()
            waitFor { status(a) == 3 && status(b) == 2 }
            assertTrue(row(service, a)!!.completeSize > 0)
            // Queued again and paused again while b runs, a only leaves the queue: it does not
            // start beside b.
            service.onStartCommand(command(1, a), 0, 40)
            waitFor { status(a) == 1 }
            service.onStartCommand(command(2, a), 0, 41)

            // Pausing all (MSG 6) pauses the waiting chapter and the running one.
            service.onStartCommand(command(6), 0, 5)
            gates.getValue("/b").countDown()
            waitFor { status(b) == 3 && status(c) == 3 }
            assertEquals(1, status(a))

            // Starting a paused chapter again downloads it from the beginning.
            service.onStartCommand(command(1, a), 0, 6)
            waitFor { status(a) == 4 }
            assertEquals(8192L, file(a).length())

            // A chapter that cannot be fetched, or that the server answers with an error status,
            // loses its row; the queue goes on with the next.
            val broken = chapter(2, 201, 2003, "http://127.0.0.1:$closedPort/none.mp3")
            val missing = chapter(2, 201, 2005, backend.server.baseUrl() + "files/audio/none.wav")
            service.onStartCommand(command(1, broken), 0, 7)
            service.onStartCommand(command(1, missing), 0, 8)
            service.onStartCommand(command(1, c), 0, 9)
            waitFor { status(c) == 4 }
            assertNull(row(service, broken))
            assertFalse(file(broken).exists())
            assertNull(row(service, missing))
            assertFalse(file(missing).exists())
        } finally {
            slow.stop(0)
        }
    }
}
