/*
 * Runs the audio tab of MainActivity, the Bible audio book and chapter screen, and a category
 * book's chapter screen under Robolectric. Each test checks what the screens load from the
 * BackendRule server and what their clicks produce: started activities and services, dialogs,
 * toasts and database rows. A test builds an activity and waits with waitFor until a RecyclerView
 * or ViewPager adapter reaches the expected count. Only then does it click rows, which it reaches
 * through the row and text helpers. setUp runs before any screen starts, so no screen in these
 * tests gets a working music service.
 */
package com.zentaro.shengjing.jobs.audio

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.player.MusicServiceConnectHelper
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.audio.AudioCategoryFragment
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity
import com.zentaro.shengjing.ui.audio.SjBookAudioActivity
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The audio tab, Bible audio by book and chapter, a category book's chapter list. */
@RunWith(RobolectricTestRunner::class)
class AudioListsTest {
    /**
     * JUnit applies this rule around every test. The titles, ids and counts asserted below are the
     * data its server returns.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * This is a getter, not a stored value, so each read returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // These jobs don't play; the screens then see a failed service connection.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
        // The connection singleton of an earlier test would otherwise outlive its application.
        MusicServiceConnectHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Counts rows in db_category_book_chapter with raw SQL. The delete test inserts one such row,
     * so this reads 1 before the confirmation and should fall to 0 after it.
     */
    private fun downloads() = db { openHelper.readableDatabase.query("select count(*) from db_category_book_chapter").use { c -> c.moveToFirst(); c.getInt(0) } }

    /**
     * Adapters fill after asynchronous loads, so this first waits until a view holder is bound at
     * adapter position i. The !! on the next line relies on that wait having found one.
     */
    private fun RecyclerView.row(i: Int): View {
        waitFor { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Returns the text of the TextView with the given id in row i, as a String so it can be
     * compared with assertEquals.
     */
    private fun RecyclerView.text(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()

    @Test
    fun audioTabShowsServerCategoriesAndOpensVersionsAndBooks() {
        // setup() takes MainActivity through create, start and resume, so the bottom tabs exist
        // before tv_category is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_category).performClick()
        // Runs the queued main-thread work, including the fragment transaction the tab click
        // posts, so the AudioCategoryFragment can be found in the fragment manager.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails the test if there is no AudioCategoryFragment or more than one.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AudioCategoryFragment>().single()
        val pager = tab.requireView().findViewById<ViewPager>(R.id.pager)
        waitFor { pager.adapter?.count == 3 }
        assertEquals(listOf("圣经", "讲道", "每日灵修"), (0..2).map { pager.adapter!!.getPageTitle(it).toString() })

        // Tab 1 (type 1): the Bible audio versions; a version opens its books.
        fun list() = tab.childFragmentManager.fragments.single { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The pager keeps several child fragments, and only the page on screen is resumed. So the
        // wait needs a resumed page before list() can pick it, then waits for its two versions.
        waitFor { tab.childFragmentManager.fragments.any { it.isResumed } && list().adapter?.itemCount == 2 }
        assertEquals("普通话朗读", list().text(0, R.id.tv_title))
        list().row(0).performClick()
        // nextStartedActivity takes the intent the row click recorded, so each check sees only the
        // latest start.
        val version = shadowOf(main).nextStartedActivity
        assertEquals(SjBookAudioActivity::class.java.name, version.component!!.className)
        assertEquals(1, version.getIntExtra("id", 0))

        // Tab 2 (category 1): its books; a book opens its chapter list with the book as "vo".
        pager.currentItem = 1
        // Right after the page change, list() can still reach the old page. Waiting for the first
        // title as well as the count makes sure the category page's own books are shown.
        waitFor { list().adapter?.itemCount == 2 && list().text(0, R.id.tv_title) == "信心系列" }
        list().row(0).performClick()
        val book = shadowOf(main).nextStartedActivity
        assertEquals(CategoryBookAudioActivity::class.java.name, book.component!!.className)
        // Without the test's class loader on the extras, the AudioCategoryBookListVO parcelable
        // under "vo" could not be read back.
        book.setExtrasClassLoader(javaClass.classLoader)
        assertEquals(201, book.getParcelableExtra<AudioCategoryBookListVO>("vo")!!.bookId)
    }

    @Test
    fun bibleAudioListsBooksAndChaptersAndOpensThePlayer() {
        val intent = Intent(app, SjBookAudioActivity::class.java).putExtra("id", 1).putExtra("title", "普通话朗读")
        val activity = Robolectric.buildActivity(SjBookAudioActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single { it.isResumed }.requireView()
        val books = page.findViewById<RecyclerView>(R.id.recycler_book)
        val chapters = page.findViewById<RecyclerView>(R.id.recycler_chapter)

        // New Testament page: its first book (马太福音) is selected with its chapter grid.
        waitFor { books.adapter != null && chapters.adapter != null }
        // The chapter grid numbers chapters from 1, so row 0 reads "1".
        assertEquals("1", chapters.text(0, R.id.tv_title))

        chapters.row(0).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // Row 0 of the grid is chapter 1 of the selected first New Testament book. The player
        // therefore gets bookId 103 and chapterPosition 1, with isPlay set so it starts playing at
        // once.
        assertEquals(103, player.getIntExtra("bookId", 0))
        assertEquals(1, player.getIntExtra("chapterPosition", 0))
        assertTrue(player.getBooleanExtra("isPlay", false))
    }

    /**
     * vo may be null. missingBookClosesThePage uses that to open the screen without a book.
     */
    private fun open(vo: AudioCategoryBookListVO?) = Robolectric.buildActivity(
        CategoryBookAudioActivity::class.java,
        Intent(app, CategoryBookAudioActivity::class.java).putExtra("vo", vo)
    ).setup().get()

    @Test
    fun monthlyBookListsAMonthAndThePickerSwitchesIt() {
        val activity = open(AudioCategoryBookListVO(203, "每日晨读", "", 2, 2))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val select = activity.findViewById<TextView>(R.id.tv_chapter_select)
        // Reads the month the screen opened on from its label, so the test does not depend on the
        // current date. For example, "3月份" becomes 3.
        val month = select.text.removeSuffix("月份").toString().toInt()
        val names = listOf("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月")
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals("${names[month - 1]} 第1篇", list.text(0, R.id.tv_title))

        select.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("MonthSelectDialog") as MonthSelectDialog
        // Picks the following month and wraps December to January: 3 % 12 + 1 = 4, and 12 % 12 + 1
        // = 1.
        val next = month % 12 + 1
        // The picker's rows are months in order from row 0, so month n is row n - 1.
        dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(next - 1).performClick()
        waitFor { list.adapter?.itemCount == 2 && list.text(0, R.id.tv_title) == "${names[next - 1]} 第1篇" }
        assertEquals("${next}月份", select.text.toString())
    }

    @Test
    fun bookRowsDownloadDeleteAndJumpBySelection() {
        // Chapter 2002 is downloaded (status 4): its icon deletes after a confirmation.
        db { downloadCategoryBookChapterDao().insertVO(DownloadCategoryBookChapterVO(2002, 0, null, 201, "信心系列", "", 2, 0, 1, 2002, "在等候中", 2, "", 0, "", 0, 4, 0)) }
        // Book 201 has three chapters on the server. Row 1 is chapter 2002, which was just
        // inserted as downloaded.
        val activity = open(AudioCategoryBookListVO(201, "信心系列", "", 1, 1))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals("共(3)章", activity.findViewById<TextView>(R.id.tv_count).text.toString())

        // Row 0 is not downloaded, so its icon starts DownLoadService instead of asking to delete.
        list.row(0).findViewById<View>(R.id.iv_download).performClick()
        val download = shadowOf(activity).nextStartedService
        assertEquals(DownLoadService::class.java.name, download.component!!.className)
        assertEquals(1, download.getIntExtra("MSG", 0))

        // Row 1 is the downloaded chapter, so its icon opens the delete confirmation.
        list.row(1).findViewById<View>(R.id.iv_download).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("是否要删除此章节", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming deletes asynchronously, so the test waits for the inserted row to leave the
        // table.
        waitFor { downloads() == 0 }

        // 选集 lists pages of 50 chapters; the mini player with nothing playing says so.
        activity.tvChapterSelect.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The book has 3 chapters, so the first and only page of the 选集 dialog reads "1~3".
        assertEquals("1~3", ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view).text(0, R.id.tv_title))
        activity.findViewById<View>(R.id.rl_bottom_player).performClick()
        assertEquals("播放异常，请重新播放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingBookClosesThePage() {
        // With no book in the intent, the screen shows its data error toast and finishes itself
        // during setup.
        val activity = open(null)
        assertEquals("数据异常请重新打开页面", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
