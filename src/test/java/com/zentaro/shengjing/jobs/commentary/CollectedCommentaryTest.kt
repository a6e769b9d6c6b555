/*
 * Checks CollectExplanationListActivity, which pages the collected commentary chapters of the user
 * held by UserManager from the BackendRule server. open() stores a UserResult for the given uid
 * before building the activity, because the screen reads the user on creation. tearDown logs out
 * after each test so no login carries over. The first tests cover the list, the empty state and
 * the error state on screen. The last calls CollectExplanationListPagingSource directly, with an
 * API service built from ApiModule, to check how its keys chain across pages of different sizes.
 */
package com.zentaro.shengjing.jobs.commentary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.ApiModule
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity
import com.zentaro.shengjing.ui.mine.CollectExplanationListActivity
import com.zentaro.shengjing.ui.mine.source.CollectExplanationListPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Mine → 收藏: the logged-in user's collected commentary chapters, paged from the server. */
@RunWith(RobolectricTestRunner::class)
class CollectedCommentaryTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears the login set by open() so the next test starts logged out.
     */
    @After
    fun tearDown() = UserManager.loginOut(app)

    /** Opened as MineFragment opens it, for a logged-in user. */
    private fun open(uid: Int): CollectExplanationListActivity {
        // Only the uid and the name "user<uid>" vary between users. The server answers per uid: 1
        // has collections, 2 has none, and 99 is refused.
        UserManager.setUserResult(app, UserResult(uid, "", "user$uid", "", 0, 1, 1))
        return Robolectric.buildActivity(CollectExplanationListActivity::class.java).setup().get()
    }

    /**
     * Returns false both when the view is absent and when it is hidden.
     */
    private fun CollectExplanationListActivity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun listsTheCollectedChaptersNewestFirstAndOpensOne() {
        val activity = open(1)
        waitFor { activity.adapter!!.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter count can reach 2 before the rows are laid out, so the test also waits for
        // two child views.
        waitFor { list.childCount >= 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        // The newest collection comes first: Genesis before Matthew.
        assertEquals(listOf("创世记查经 晨光与盼望", "马太福音查经 山坡上的教导"), rows.map {
            "${it.findViewById<TextView>(R.id.tv_book_title).text} ${it.findViewById<TextView>(R.id.tv_chapter_title).text}"
        })

        rows[0].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ExplanationContentActivity::class.java.name, intent.component!!.className)
        val content = Robolectric.buildActivity(ExplanationContentActivity::class.java, intent).setup().get()
        val title = content.findViewById<TextView>(R.id.tv_title)
        // The content screen joins book and chapter titles with "-". Its like icon shows the
        // selected image because the chapter is collected.
        waitFor { title.text == "创世记查经-晨光与盼望" }
        val like = content.findViewById<ImageView>(R.id.iv_like)
        assertEquals(R.mipmap.like_select, shadowOf(like.drawable).createdFromResId)
    }

    @Test
    fun noCollectionsShowTheEmptyLayoutAndAFailedLoadTheErrorLayout() {
        val empty = open(2)
        waitFor { empty.shown(R.id.iv_empty) }
        // An empty list shows only the empty image, not the refresh button that belongs to the
        // error layout.
        assertTrue(!empty.shown(R.id.btn_refresh))
        // The server refuses an unknown user.
        val failed = open(99)
        waitFor { failed.shown(R.id.btn_refresh) }
    }

    @Test
    fun pagesAreKeyedByTheItemsLoadedAsThePagerAsksForThem() {
        for (chapterId in listOf(112, 121, 122, 211)) {
            // Collects four more chapters for user 1 through the server's endpoint, which gives
            // the source several pages to serve.
            URL("${backend.server.baseUrl()}collectExplanationChapter?uid=1&chapterId=$chapterId").readText()
        }
        val module = ApiModule()
        val api = module.provideApiService(module.provideRetrofit(module.provideOkHttpClient(), module.provideBaseUrl()))
        val source = CollectExplanationListPagingSource(api, 1)
        fun load(params: LoadParams<Int>) = runBlocking { source.load(params) } as PagingSource.LoadResult.Page
        // A refresh with no key and a load size of 10 returns every collected item. The test
        // asserts there are 6.
        val all = load(LoadParams.Refresh(null, 10, false)).data
        assertEquals(6, all.size)
        // A Pager of page size 1: a first load of three pages, then a page at a time, each item once.
        var page = load(LoadParams.Refresh(null, 3, false))
        val loaded = page.data.toMutableList()
        while (page.nextKey != null) {
            page = load(LoadParams.Append(page.nextKey!!, 1, false))
            loaded += page.data
        }
        // Equality with the single full load means no item was skipped or repeated.
        assertEquals(all, loaded)
    }
}
