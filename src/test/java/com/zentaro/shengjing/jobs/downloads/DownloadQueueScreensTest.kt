/*
 * Robolectric tests drive the batch-select screen, the download queue screen, and MainActivity's
 * start of queued downloads. The tests check the intents that these screens send to
 * DownLoadService. No service runs by itself under Robolectric, so each test builds one with
 * Downloads.service, seeds its tables with stored(), takes the intent a screen started and passes
 * it to onStartCommand itself, then waits for rows and files to change. MSG 1 starts a chapter, 2
 * pauses it, 4 cancels all, and 5 downloads the list that the screen saved in the repository's
 * temp table beforehand.
 */
package com.zentaro.shengjing.jobs.downloads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.jobs.downloads.Downloads.app
import com.zentaro.shengjing.jobs.downloads.Downloads.chapter
import com.zentaro.shengjing.jobs.downloads.Downloads.file
import com.zentaro.shengjing.jobs.downloads.Downloads.row
import com.zentaro.shengjing.jobs.downloads.Downloads.rowView
import com.zentaro.shengjing.jobs.downloads.Downloads.service
import com.zentaro.shengjing.jobs.downloads.Downloads.stored
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.offMain
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.audio.BatchDownloadActivity
import com.zentaro.shengjing.ui.audio.BatchSelectDownloadActivity
import com.zentaro.shengjing.ui.audio.adapter.BatchSelectDownloadAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Batch select, the download queue, and MainActivity resuming queued downloads on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class DownloadQueueScreensTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun noMusicService() {
        // Makes bindService for this action fail, so MainActivity and the other screens get no
        // media connection here.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    /**
     * For example, url("tone1.wav") gives the server's base URL followed by
     * "files/audio/tone1.wav".
     */
    private fun url(name: String) = backend.server.baseUrl() + "files/audio/$name"

    /** The next service intent the screen started (after its coroutine stored the list). */
    private fun startedService(): Intent {
        // Peeking does not use up the intent, so the test can wait for the screen's coroutine to
        // start the service.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        // Taking the intent removes it, so the next call to this helper sees only a later start.
        return shadowOf(app).nextStartedService
    }

    /**
     * Reads the private mBadgeView field and then that view's private int "number" by reflection.
     * Renaming either field makes getDeclaredField throw.
     */
    private fun badge(activity: BatchSelectDownloadActivity): Int {
        val view = BatchSelectDownloadActivity::class.java.getDeclaredField("mBadgeView").apply { isAccessible = true }.get(activity)!!
        return view.javaClass.getDeclaredField("number").apply { isAccessible = true }.getInt(view)
    }

    @Test
    fun batchSelectDownloadsTheChosenChaptersAndCountsTheUnfinished() {
        // Created without a command, so it only provides the repository and later handles the
        // intents the test hands it.
        val service = service()
        // Chapter 2003 of book 201 is already paused in the queue.
        stored(service, chapter(2, 201, 2003, url("tone1.wav")), 3)
        // Book 201, with month 0 and bookType 1: a book that is not split by month.
        val intent = Intent(app, BatchSelectDownloadActivity::class.java).putExtra("bookId", 201).putExtra("month", 0).putExtra("bookType", 1)
        val activity = Robolectric.buildActivity(BatchSelectDownloadActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The nullable cast gives null until the adapter is set, so the check fails instead of
        // throwing. Three chapters are listed and one of them, 2003, is already in downloadMap.
        waitFor { (list.adapter as BatchSelectDownloadAdapter?)?.run { itemCount == 3 && downloadMap.size == 1 } == true }
        // The badge counts the one unfinished download.
        waitFor { badge(activity) == 1 }
        val button = activity.findViewById<Button>(R.id.btn_download)
        // Stays disabled while nothing is selected.
        assertFalse(button.isEnabled)

        activity.findViewById<CheckBox>(R.id.checkBox).performClick()
        // The test expects select-all to pick 2 of the 3 rows.
        assertEquals(2, (list.adapter as BatchSelectDownloadAdapter).selectData.size)
        button.performClick()
        val start = startedService()
        assertEquals(5, start.getIntExtra("MSG", 0))

        // Robolectric only records startService, so the test runs the command on its own service
        // instance.
        service.onStartCommand(start, 0, 2)
        // Only the ids matter here: row() and file() read nothing but categoryType, bookId and
        // chapterId.
        val chosen = listOf(chapter(2, 201, 2001, ""), chapter(2, 201, 2002, ""))
        waitFor { chosen.all { row(service, it)?.status == 4 } }
        assertTrue(chosen.all { file(it).length() > 44 })
        // Once both are done, all three chapters are in downloadMap, and the badge stays at 1
        // because 2003 is still paused.
        waitFor { (list.adapter as BatchSelectDownloadAdapter).downloadMap.size == 3 && badge(activity) == 1 }

        // A monthly book picks its month in MonthSelectDialog and lists that month's chapters.
        val monthly = Intent(app, BatchSelectDownloadActivity::class.java).putExtra("bookId", 203).putExtra("month", 1).putExtra("bookType", 2)
        // Book 203 with bookType 2 lists by month, starting at month 1.
        val byMonth = Robolectric.buildActivity(BatchSelectDownloadActivity::class.java, monthly).setup().get()
        val months = byMonth.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (months.adapter as BatchSelectDownloadAdapter?)?.data?.map { it.chapterId } == listOf(2101, 2102) }
        byMonth.findViewById<View>(R.id.tv_chapter_select).performClick()
        // Lets the dialog fragment transaction commit before the dialog is looked up by its tag.
        shadowOf(app.mainLooper).idle()
        val dialog = byMonth.supportFragmentManager.findFragmentByTag("MonthSelectDialog") as DialogFragment
        // Picking the second month changes the list to that month's chapters.
        rowView(dialog.requireView().findViewById(R.id.recycler_view), 1).performClick()
        waitFor { (months.adapter as BatchSelectDownloadAdapter).data.map { it.chapterId } == listOf(2103, 2104) }
    }

    @Test
    fun queueStartsOneRowAndCancelsAllWithTheirFiles() {
        val service = service()
        // The service's tables are still empty here, so the queue has no rows.
        val empty = Robolectric.buildActivity(BatchDownloadActivity::class.java).setup().get()
        empty.findViewById<View>(R.id.tv_download).performClick()
        assertEquals("没有下载内容", ShadowToast.getTextOfLatestToast())

        val paused = chapter(2, 201, 2001, url("tone1.wav"))
        val running = chapter(2, 201, 2002, url("tone2.wav"))
        stored(service, paused, 3)
        // Rows are listed in the order they were stored, so position 0 is the paused 2001 and
        // position 1 is the running 2002.
        stored(service, running, 2)
        val activity = Robolectric.buildActivity(BatchDownloadActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        // With a running row in the queue, the bottom button reads 全部暂停.
        assertEquals("全部暂停", activity.findViewById<TextView>(R.id.tv_download).text.toString())

        // A paused row starts again (MSG 1), a running one pauses (MSG 2).
        for ((position, msg) in listOf(0 to 1, 1 to 2)) {
            rowView(list, position).performClick()
            // Read without waiting, because the click starts the service at once.
            val one = shadowOf(app).nextStartedService
            assertEquals(msg, one.getIntExtra("MSG", 0))
            // A row's intent carries the chapter as the Parcelable "vo" extra.
            assertEquals(2001 + position, one.getParcelableExtra<AudioChapterVO>("vo")!!.chapterId)
        }

        activity.findViewById<View>(R.id.tv_cancel).performClick()
        val cancel = startedService()
        assertEquals(4, cancel.getIntExtra("MSG", 0))
        // The cancel removes every row together with its file.
        service.onStartCommand(cancel, 0, 2)
        waitFor { listOf(paused, running).all { row(service, it) == null && !file(it).exists() } }
        // The screen then empties its list.
        waitFor { list.adapter?.itemCount == 0 }
    }

    @Test
    fun mainActivityResumesWaitingDownloadsOnWifiOnly() {
        val service = service()
        val waiting = chapter(2, 201, 2001, url("tone1.wav"))
        // Status 1 is waiting; the second chapter below is stored paused, with status 3.
        stored(service, waiting, 1)
        stored(service, chapter(2, 201, 2002, url("tone2.wav")), 3)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app.mainLooper).idle()
        // With the default network, MainActivity starts no download.
        assertNull(shadowOf(app).peekNextStartedService())

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // A new MainActivity, which checks the network again at start.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val resume = startedService()
        assertEquals(5, resume.getIntExtra("MSG", 0))
        // Only the waiting chapter 2001 is put in the temp list; the paused 2002 is left out.
        assertEquals(listOf(2001), offMain { runBlocking { service.downloadRepository.getDownloadTempAudioChapter() } }.map { it.chapterId })
        service.onStartCommand(resume, 0, 2)
        waitFor { row(service, waiting)?.status == 4 }
    }
}
