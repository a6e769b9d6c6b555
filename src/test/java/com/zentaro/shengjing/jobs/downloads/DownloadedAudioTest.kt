/*
 * Robolectric tests drive the screens that list downloaded audio. DownloadActivity shows one row
 * per book with its count and a confirmed delete. DownloadCategoryList1Activity lists a book's
 * chapters, plays them offline and deletes the ones selected. DownloadSjListActivity groups a
 * version's books under testament headers, opens a chapter grid and deletes selected books. Each
 * test seeds finished rows, with status 4, and their files through stored(), builds the screen,
 * acts on it, and waits until both the rows and the files are gone.
 */
package com.zentaro.shengjing.jobs.downloads

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.jobs.downloads.Downloads.app
import com.zentaro.shengjing.jobs.downloads.Downloads.chapter
import com.zentaro.shengjing.jobs.downloads.Downloads.file
import com.zentaro.shengjing.jobs.downloads.Downloads.row
import com.zentaro.shengjing.jobs.downloads.Downloads.rowView
import com.zentaro.shengjing.jobs.downloads.Downloads.service
import com.zentaro.shengjing.jobs.downloads.Downloads.stored
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.executePlay
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.mine.DownloadActivity
import com.zentaro.shengjing.ui.mine.DownloadCategoryList1Activity
import com.zentaro.shengjing.ui.mine.DownloadSjListActivity
import com.zentaro.shengjing.player.PlayerActivity
import androidx.fragment.app.DialogFragment
import com.zentaro.shengjing.ui.mine.adapter.DownloadCategoryChapterNoMonthAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Mine → 下载 lists what was downloaded, opens a book, plays a chapter offline and deletes. */
@RunWith(RobolectricTestRunner::class)
class DownloadedAudioTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * An empty URL is enough because stored() only writes rows and files and nothing is fetched.
     * This is categoryType 1, so its row goes to the Sj table.
     */
    private val bible = chapter(1, 101, 1001, "")
    /**
     * Two chapters of book 201, with titles so that the list rows can be checked by text.
     */
    private val chapters = listOf(chapter(2, 201, 2001, "", "信心的起点"), chapter(2, 201, 2002, "", "在等候中"))

    @Test
    fun listOpensABookAndDeletesAVersionOnceConfirmed() {
        // Makes bindService for this action fail, so the screens get no media connection here.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
        val service = service()
        (chapters + bible).forEach { stored(service, it, 4) }
        val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // One row per book: book 101 of the Bible chapter and book 201 of the two chapters.
        waitFor { list.adapter?.itemCount == 2 }
        // Row 0 is book 101 with its one chapter, and row 1 is book 201 with two.
        assertEquals("共下载(1)集", rowView(list, 0).findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals("共下载(2)集", rowView(list, 1).findViewById<TextView>(R.id.tv_count).text.toString())

        rowView(list, 1).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadCategoryList1Activity::class.java.name, open.component!!.className)
        // The row's book id travels as the bookId extra.
        assertEquals(201, open.getIntExtra("bookId", 0))

        rowView(list, 0).findViewById<View>(R.id.iv_delete).performClick()
        // The delete icon only asks first; nothing is removed until the positive button is
        // clicked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 1 && row(service, bible) == null }
        // Only the Bible chapter is deleted, together with its file; the other book's files stay.
        assertTrue(!file(bible).exists() && chapters.all { file(it).exists() })
    }

    @Test
    fun bookListPlaysOfflineAndDeletesTheSelectedChapters() {
        // A bound MusicService whose fields the test sets directly.
        val music = bindMusicService().get()
        val service = service()
        chapters.forEach { stored(service, it, 4) }
        // bookTitle "书201" matches the title that chapter() gives book 201.
        val intent = Intent(app, DownloadCategoryList1Activity::class.java).putExtra("bookId", 201).putExtra("bookTitle", "书201")
        val activity = Robolectric.buildActivity(DownloadCategoryList1Activity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The list holds one more item than there are chapters.
        waitFor { list.adapter?.itemCount == chapters.size + 1 }
        assertEquals("在等候中", rowView(list, 1).findViewById<TextView>(R.id.tv_title).text.toString())

        // Offline the player queues the downloaded chapters and plays the tapped one from its file.
        // Robolectric's MediaController does not carry transport controls to the session, so the
        // search request that MusicViewModel.play(vo) sends is handed to the service here.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // data[1] is chapter 2002, "在等候中".
        val tapped = (list.adapter as DownloadCategoryChapterNoMonthAdapter).data[1]
        music.categoryType = tapped.categoryType
        music.bookId = tapped.bookId
        music.month = tapped.chapterMonth
        // These four fields pick the chapter that executePlay plays.
        music.chapterPosition = tapped.chapterPosition
        runBlocking { executePlay(music) }
        // The queue holds both downloaded chapters of the book, in position order.
        assertEquals(chapters.map { it.chapterId }, music.playQueue!!.map { it.chapterId })
        val url = MusicService::class.java.getDeclaredField("currentURL").apply { isAccessible = true }
        // The path is the one Downloads.file gives for 2-201-2002, so playback reads the local
        // file.
        assertEquals(AppSetting.PATH + "2-201-2002.mp3", url.get(music))

        // tv_right switches the list to select mode and shows the bottom bar.
        activity.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_bottom_layout).visibility)
        val delete = activity.findViewById<View>(R.id.tv_download)
        // Delete stays disabled until something is selected.
        assertTrue(!delete.isEnabled)
        activity.findViewById<View>(R.id.checkBox).performClick()
        delete.performClick()
        // Deleting all the chapters leaves only the one extra item in the list, and removes the
        // rows and files.
        waitFor { list.adapter?.itemCount == 1 && chapters.all { row(service, it) == null && !file(it).exists() } }
    }

    @Test
    fun versionListGroupsBooksOpensAChapterGridAndDeletesSelectedBooks() {
        // Makes bindService for this action fail, so the screens get no media connection here.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
        val service = service()
        // Genesis (Old Testament) and Matthew (New Testament) of the reading version 1.
        val genesis = chapter(1, 101, 1001, "").copy(bookType = 2)
        val matthew = chapter(1, 103, 1005, "")
        listOf(genesis, matthew).forEach { stored(service, it, 4) }
        val intent = Intent(app, DownloadSjListActivity::class.java).putExtra("versionId", 1).putExtra("bookTitle", "普通话朗读")
        val activity = Robolectric.buildActivity(DownloadSjListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // 新约 header, Matthew, 旧约 header, Genesis, footer.
        waitFor { list.adapter?.itemCount == 5 }
        // The header text sits in tv_expandable_header, not in tv_title.
        assertEquals("旧约", rowView(list, 2).findViewById<TextView>(R.id.tv_expandable_header).text.toString())

        // Row 3 is Genesis; clicking it opens DownloadPlayChapterDialog on its downloaded
        // chapters.
        rowView(list, 3).performClick()
        // Lets the dialog fragment transaction commit before the dialog is looked up by its tag.
        shadowOf(app.mainLooper).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DownloadPlayChapterDialog") as DialogFragment
        val grid = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Genesis has one downloaded chapter.
        waitFor { grid.adapter?.itemCount == 1 }
        rowView(grid, 0).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The player is opened on Genesis, book 101.
        assertEquals(101, player.getIntExtra("bookId", 0))

        activity.findViewById<View>(R.id.tv_right).performClick()
        // Select-all picks both books, so the delete removes every row and file of this version.
        activity.findViewById<View>(R.id.checkBox).performClick()
        activity.findViewById<View>(R.id.tv_download).performClick()
        waitFor { listOf(genesis, matthew).all { row(service, it) == null && !file(it).exists() } }
        waitFor { list.adapter?.itemCount == 0 }
    }
}
