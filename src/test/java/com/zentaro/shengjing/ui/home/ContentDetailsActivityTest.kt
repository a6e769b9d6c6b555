package com.zentaro.shengjing.ui.home

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.waitFor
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

/** The reader opens the chapter the drawer names and saves the chapter it is paged to. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailsActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // Reading needs no music service; the player base class then sees a failed connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    private fun history(): ContentHistoryVO? = db { contentHistoryDao().findContentHistoryByVersionIdSync()?.firstOrNull() }

    @Test
    fun opensAtTheFirstGospelChapterAndSavesThePageTurnedTo() {
        val activity = Robolectric.buildActivity(ContentDetailsActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val title = activity.findViewById<TextView>(R.id.tv_title)

        // With no reading history the drawer opens Matthew 1, which follows the Old Testament pages.
        waitFor { pager.adapter != null && title.text.isNotEmpty() }
        assertEquals("马太福音 1", title.text.toString())
        assertTrue(pager.currentItem > 0)
        waitFor { history()?.let { it.bookId == 40 && it.chapterPosition == 1 } == true }

        // Pages turned one after another are saved in turn: once the saves are done the history, which
        // Home's 继续阅读 names, is the last page shown.
        repeat(4) { pager.currentItem = pager.currentItem + 1 }
        assertEquals("路加福音 1", title.text.toString())
        waitFor { history()?.bookId == 42 }
        val saved = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > saved }
        assertEquals(listOf(42 to 1), db { contentHistoryDao().findContentHistoryByVersionIdSync() }!!.map { it.bookId to it.chapterPosition })
    }
}
