/*
 * Robolectric tests drive the commentary screens end to end: the tab in MainActivity with its
 * foldable grid of volumes, the list of a volume's books, and the chapter screen with paging, the
 * chapter drawer and the collect heart. Each test builds real activities, clicks views, and waits
 * for titles, toasts or started intents to show what the app did. The private extension helpers
 * read row titles, the loaded page and the heart state from those screens. frame() forces a draw
 * where a state only changes when the window is drawn. tearDown logs out, so a login set in one
 * test does not reach the next.
 */
package com.zentaro.shengjing.jobs.commentary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.explanation.ExplanationBookListActivity
import com.zentaro.shengjing.ui.explanation.ExplanationChapterListFragment
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity
import com.zentaro.shengjing.ui.explanation.ExplanationFragment
import com.zentaro.shengjing.ui.mine.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The commentary tab: volumes grid, a book's chapters with next/previous and the drawer, collecting. */
@RunWith(RobolectricTestRunner::class)
class CommentaryTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Robolectric then fails any bindService for this action, so screens that try to bind a
        // media browser service get no connection during these tests.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    @After
    fun tearDown() = UserManager.loginOut(app)

    /**
     * Reads only the attached children, not every adapter item, so it gives what is on screen in
     * order. Each child must have a tv_title view.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }

    /**
     * Clicks the first attached row whose title matches. first() throws NoSuchElementException
     * when no row has that title, which fails the test.
     */
    private fun RecyclerView.click(text: String) {
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == text }.performClick()
    }

    /**
     * Opens the chapter screen with a book id and title, and with a chapter id only when one is
     * given; without it the screen picks its own chapter.
     */
    private fun content(bookId: Int, title: String, chapterId: Int? = null): ExplanationContentActivity {
        val intent = Intent(app, ExplanationContentActivity::class.java).putExtra("explanationBookId", bookId).putExtra("title", title)
        chapterId?.let { intent.putExtra("explanationChapterId", it) }
        val activity = Robolectric.buildActivity(ExplanationContentActivity::class.java, intent).setup().get()
        // The title only gains a "-" once a chapter has loaded, because it joins the book and the
        // chapter, as in "马太福音查经-山坡上的教导".
        waitFor { activity.findViewById<TextView>(R.id.tv_title).text.contains("-") }
        return activity
    }

    /** Robolectric draws no frames: item decorations and drawer slides run when the window is drawn. */
    private fun View.frame() = rootView.draw(Canvas(Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)))

    /**
     * The screen's header text, in the form "book-chapter".
     */
    private fun ExplanationContentActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()
    /**
     * The shadow WebView remembers the last URL handed to loadUrl, which the tests check by its
     * file name.
     */
    private fun ExplanationContentActivity.page() = shadowOf(findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl
    /**
     * The heart counts as on only when its drawable was created from R.mipmap.like_select.
     */
    private fun ExplanationContentActivity.liked() =
        shadowOf(findViewById<ImageView>(R.id.iv_like).drawable).createdFromResId == R.mipmap.like_select

    @Test
    fun volumesGridFoldsUnderItsHeadersAndOpensAVolume() {
        // setup() runs create, start and resume and makes the activity visible.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches to the commentary tab.
        main.findViewById<View>(R.id.tv_bookrack).performClick()
        // Runs the queued main-looper work so that the fragment transaction commits before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one ExplanationFragment is attached.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ExplanationFragment>().single().requireView()
        val grid = tab.findViewById<RecyclerView>(R.id.recycler_view)
        // Two group rows and three volumes: 新约 holds two volumes and 旧约 holds one.
        waitFor { grid.childCount == 5 }
        assertEquals(listOf("新约", "福音书查经", "马可福音专题", "旧约", "摩西五经查经"), grid.texts())

        // The pinned header shows the first group and folds it; the group's row in the list unfolds it.
        val sticky = tab.findViewById<View>(R.id.rl_sticky)
        // Without this draw the sticky header keeps no group title.
        grid.frame()
        assertEquals("新约", sticky.findViewById<TextView>(R.id.tv_title).text.toString())
        sticky.performClick()
        // Folding 新约 hides its two volumes, so 5 rows become 3.
        waitFor { grid.childCount == 3 }
        assertEquals(listOf("新约", "旧约", "摩西五经查经"), grid.texts())
        grid.click("新约")
        waitFor { grid.childCount == 5 }

        grid.click("摩西五经查经")
        // nextStartedActivity removes the intent it returns, so a later read sees only newer
        // starts.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ExplanationBookListActivity::class.java.name, next.component!!.className)
        // The volume id that the grid passes on as the explanationId extra.
        assertEquals(3, next.getIntExtra("explanationId", 0))
        assertEquals("摩西五经查经", next.getStringExtra("title"))
    }

    @Test
    fun bookOpensItsChaptersPagedToTheEndsAndChosenFromTheDrawer() {
        val intent = Intent(app, ExplanationBookListActivity::class.java).putExtra("explanationId", 1).putExtra("title", "福音书查经")
        val books = Robolectric.buildActivity(ExplanationBookListActivity::class.java, intent).setup().get()
        val list = books.findViewById<RecyclerView>(R.id.recycler_view)
        // Volume 1 has two books.
        waitFor { list.childCount == 2 }
        assertEquals(listOf("马太福音查经", "路加福音查经"), list.texts())
        list.click("马太福音查经")
        val opened = shadowOf(books).nextStartedActivity
        assertEquals(ExplanationContentActivity::class.java.name, opened.component!!.className)

        // Built from the intent that the book list started, so the test gets exactly the extras
        // the app set.
        val activity = Robolectric.buildActivity(ExplanationContentActivity::class.java, opened).setup().get()
        waitFor { activity.title() == "马太福音查经-山坡上的教导" }
        // Each chapter loads its own page, here exp-111 for the first chapter.
        assertTrue(activity.page().endsWith("files/html/exp-111.html"))
        activity.findViewById<View>(R.id.tv_previous).performClick()
        // At the first chapter, previous shows a toast and leaves the chapter as it is.
        waitFor { ShadowToast.getTextOfLatestToast() == "前面没有更多内容" }
        activity.findViewById<View>(R.id.tv_next).performClick()
        waitFor { activity.title() == "马太福音查经-分饼的傍晚" }
        assertTrue(activity.page().endsWith("files/html/exp-112.html"))
        activity.findViewById<View>(R.id.tv_next).performClick()
        // At the last chapter, next only shows the toast; the assert below checks that the title
        // is unchanged.
        waitFor { ShadowToast.getTextOfLatestToast() == "后面没有更多内容" }
        assertEquals("马太福音查经-分饼的傍晚", activity.title())

        // 目录 opens the drawer listing the book's chapters; a pick closes it and loads that chapter.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.findViewById<View>(R.id.tv_list).performClick()
        // A frame is drawn on each check, because the drawer slide only moves forward when the
        // window is drawn.
        waitFor { drawer.frame(); drawer.isDrawerOpen(GravityCompat.START) }
        val chapters = activity.supportFragmentManager.fragments.filterIsInstance<ExplanationChapterListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { chapters.childCount == 2 }
        chapters.click("山坡上的教导")
        waitFor { activity.title() == "马太福音查经-山坡上的教导" }
        // isDrawerVisible is false only once the drawer has fully closed, not when it has just
        // started to close.
        waitFor { drawer.frame(); !drawer.isDrawerVisible(GravityCompat.START) }
    }

    @Test
    fun collectingAChapterTogglesTheHeartForTheLoggedInUser() {
        // With no user logged in, the heart click is turned away.
        val activity = content(12, "路加福音查经")
        activity.findViewById<View>(R.id.iv_like).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // The same click also starts the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Logs a user in before the chapter is opened again.
        UserManager.setUserResult(app, UserResult(2, "", "小明", "", 0, 1, 1))
        // Opens chapter 122 directly by its id.
        val again = content(12, "路加福音查经", 122)
        assertEquals("路加福音查经-回家的儿子", again.title())
        assertFalse(again.liked())
        again.findViewById<View>(R.id.iv_like).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // The heart switches on only after the server answers, so the wait for the toast comes
        // first.
        assertTrue(again.liked())
        // The server keeps it: the chapter opens collected.
        assertTrue(content(12, "路加福音查经", 122).liked())
        again.findViewById<View>(R.id.iv_like).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "取消收藏" }
        assertFalse(again.liked())
        // Opened afresh, the chapter shows as no longer collected.
        assertFalse(content(12, "路加福音查经", 122).liked())
    }

    @Test
    fun collectRefusedByTheServerShowsItsMessage() {
        // The server refuses a collect for this user.
        UserManager.setUserResult(app, UserResult(99, "", "nobody", "", 0, 1, 1))
        val activity = content(11, "马太福音查经")
        activity.findViewById<View>(R.id.iv_like).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        // After a refusal the heart stays off.
        assertFalse(activity.liked())
    }
}
