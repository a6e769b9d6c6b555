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
        waitFor { history()?.chapterPosition == 1 }

        pager.currentItem = pager.currentItem + 1
        waitFor { history()?.chapterPosition == 2 }
        assertEquals("马太福音 2", title.text.toString())
        assertEquals(40, history()!!.bookId)
    }
}
