/*
 * Exercises the home tab of MainActivity, the book directory and the search screen under
 * Robolectric, with BackendRule serving the network and the db helper seeding and reading the
 * local database. Each test clicks views and runs the main looper with idle so that posted work
 * and fragment transactions finish. It then checks the activity that was started and the reading
 * history row that the screen stores before it opens ContentDetailsActivity. The share and version
 * dialogs are also rebuilt through recreate, to check that they keep what they showed.
 */
package com.zentaro.shengjing.jobs.home

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.DirectoryActivity
import com.zentaro.shengjing.ui.home.HomeFragment
import com.zentaro.shengjing.ui.home.SearchActivity
import com.zentaro.shengjing.ui.home.fragment.BookAndChapterFragment
import com.zentaro.util.UtilSPutil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home tab, the directory and the search: the ways into the reader. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The rule serves the day's verse, the directory books and the search hits that these tests
     * wait for.
     */
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Robolectric makes bindService for this action fail, so the app cannot bind to a media
        // browser service during these tests.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    /**
     * Runs every task already due on the main looper, including posted fragment transactions and
     * dialog shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the first row the history DAO returns, or null if there is none; the tests check its
     * bookId and chapterPosition.
     */
    private fun history(): ContentHistoryVO? = db { contentHistoryDao().findContentHistoryByVersionIdSync()?.firstOrNull() }

    /**
     * Clicks the row's item view once its view holder exists, then idles so the click's posted
     * work runs.
     */
    private fun RecyclerView.clickRow(position: Int) {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun homeShowsTheDayVerseAndTheChapterLastReadAndOpensItsScreens() {
        // Luke 2 was read before and is stored.
        db {
            contentHistoryDao().insertHistory(ContentHistoryVO(0, 2, 42, 3, "路加福音", 1, 2))
            contentDao().insertAll(listOf(ContentVO(1, 2, "示范译本", 1, 42, "有一个儿子离家远行。", 1, 84, 2, "")))
        }

        // The controller is kept so that the activity can be recreated further down.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        fun text(id: Int) = home.requireView().findViewById<TextView>(id).text.toString()
        waitFor { text(R.id.tv_gospel).isNotEmpty() }
        // The verse title must end in a book name, a space and chapter:verse, for example "约翰福音
        // 3:16".
        assertTrue(text(R.id.tv_gospel_title).matches(Regex(".+ \\d+:\\d+")))
        waitFor { text(R.id.tv_content_desc).isNotEmpty() }
        // The last-read title, preview and version all come from the history and content rows
        // inserted above.
        assertEquals("路加福音 2", text(R.id.tv_book_title))
        assertEquals("有一个儿子离家远行。", text(R.id.tv_content_desc))
        assertEquals("- 示范译本 -", text(R.id.tv_version_title))

        val buttons = mapOf(
            R.id.rl_search_layout to SearchActivity::class.java,
            R.id.btn_read to ContentDetailsActivity::class.java,
            R.id.btn_directory to DirectoryActivity::class.java
        )
        // Inside this loop, screen is the target Class and shadows the outer controller; share()
        // below still uses the controller.
        for ((button, screen) in buttons) {
            home.requireView().findViewById<View>(button).performClick()
            // Checked after each click, since nextStartedActivity consumes one start at a time.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        // The verse of the day is shared as text and the dialog closes.
        home.requireView().findViewById<View>(R.id.rl_share).performClick()
        idle()
        // Looks the dialog up through screen.get(), so after recreate it searches the new
        // activity's HomeFragment; it returns null once the dialog is gone.
        fun share() = screen.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
            .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("ShareEveryDayGospelDialog") } as DialogFragment?
        val gospel = text(R.id.tv_gospel)
        assertEquals(gospel, share()!!.requireView().findViewById<TextView>(R.id.tv_gospel).text.toString())
        // Rotated, the dialog is rebuilt with the same verse.
        screen.recreate()
        idle()
        assertEquals(gospel, share()!!.requireView().findViewById<TextView>(R.id.tv_gospel).text.toString())
        // Sharing as text closes the dialog, which the null check after idle confirms.
        share()!!.requireView().findViewById<View>(R.id.tv_text).performClick()
        idle()
        assertNull(share())
    }

    @Test
    fun directoryListsBooksFromTheServerAndAChapterOpensTheReader() {
        val directory = Robolectric.buildActivity(DirectoryActivity::class.java).setup().get()
        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives the page at position 0; the
        // lambda looks it up again on each call.
        val newTestament = { directory.supportFragmentManager.findFragmentByTag("f0") as BookAndChapterFragment? }
        // The chapter adapter is set only after the server's books have loaded, so it marks the
        // page as ready.
        waitFor { newTestament()?.mChapterListAdapter != null }
        assertEquals("示范译本", directory.findViewById<TextView>(R.id.tv_version_title).text.toString())
        val books = newTestament()!!.requireView().findViewById<RecyclerView>(R.id.recycler_book)
        assertEquals(3, books.adapter!!.itemCount)

        // Clicking row index 1 stores chapterPosition 2 and bookId 40 in the history.
        newTestament()!!.requireView().findViewById<RecyclerView>(R.id.recycler_chapter).clickRow(1)
        // The chapter is saved as history before the reader opens.
        waitFor { shadowOf(directory).peekNextStartedActivity() != null }
        assertEquals(ContentDetailsActivity::class.java.name, shadowOf(directory).nextStartedActivity.component!!.className)
        assertEquals(40, history()!!.bookId)
        assertEquals(2, history()!!.chapterPosition)
    }

    @Test
    fun searchChecksTheKeyListsHitsAndOpensTheChapterOfOne() {
        // Two versions, with ids 2 and 3, are stored for the version dialog checked at the end.
        db { sjVersionDao().insertAll(listOf(SjVersionVO(2, 1, "示范译本", 1, "d"), SjVersionVO(3, 2, "Sample English", 2, "d"))) }
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = screen.get()
        val key = search.findViewById<EditText>(R.id.et_search)
        val go = search.findViewById<View>(R.id.tv_search)
        // An empty key and a key of one character are both refused by toast, without a search.
        go.performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        key.setText("晨")
        go.performClick()
        assertEquals("最少输入2个文字", ShadowToast.getTextOfLatestToast())

        key.setText("晨光")
        go.performClick()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        // The two-character key returns a single hit from the backend.
        waitFor { results.adapter?.itemCount == 1 }
        results.clickRow(0)
        waitFor { shadowOf(search).peekNextStartedActivity() != null }
        // Opening the hit stores book 1, chapter position 1 in the history and saves version 2 as
        // versionId before the reader starts.
        assertEquals(1, history()!!.bookId)
        assertEquals(1, history()!!.chapterPosition)
        assertEquals(2, UtilSPutil.getInstance(app).getInt("versionId", -1))
        assertEquals(ContentDetailsActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)

        // Rotated, the version dialog is rebuilt with the same versions.
        search.findViewById<View>(R.id.tv_change).performClick()
        idle()
        // recreate().get() returns the new activity, whose fragment manager holds the rebuilt
        // dialog listing the two stored versions.
        val versions = screen.recreate().get().supportFragmentManager.findFragmentByTag("SearchSjVersionChangeDialog") as DialogFragment
        assertEquals(2, versions.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }
}
