/*
 * Drives the gospel screens under Robolectric against the local backend that BackendRule serves.
 * It covers the hub fragment, the article list and article page, the article paging source,
 * collected articles, the discussion list and details, and study ideas with their collection. Each
 * test builds real activities, clicks their views, and waits with waitFor for loads that finish
 * later. It then checks what the screen shows, which activity was started next, and, through call,
 * what the backend now holds. setUp logs out before every test, so tests that act as a user call
 * logIn first. The send helper serves every dialog here that posts text, and it always checks the
 * refusal of empty content before sending the real text.
 */
package com.zentaro.shengjing.jobs.gospel

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.youth.banner.Banner
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.ApiModule
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.common.ArticleCollectMessageEvent
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.gospel.*
import com.zentaro.shengjing.ui.gospel.adapter.DiscussAdapter
import com.zentaro.shengjing.ui.gospel.adapter.DiscussReplyAdapter
import com.zentaro.shengjing.ui.gospel.adapter.IdeaCollectListAdapter
import com.zentaro.shengjing.ui.gospel.adapter.IdeaListAdapter
import com.zentaro.shengjing.ui.gospel.dialog.EditIdeaDialog
import com.zentaro.shengjing.ui.gospel.source.ArticlePagingSource
import com.zentaro.shengjing.ui.mine.CollectArticleListActivity
import com.zentaro.shengjing.ui.mine.LoginActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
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

/** Gospel hub, articles, discussion and study ideas, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class GospelJobsTest {
    /**
     * The rule supplies backend.server, whose baseUrl is where call sends its raw requests; the
     * article test stops this server to make a refresh fail.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use asks Robolectric for the application of the test now running instead
     * of keeping one from construction time.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** UserManager is an object and outlives a test: every test starts logged out. */
    @Before
    fun setUp() = UserManager.loginOut(app)

    /** Logs seed user 1 in as the login screen does. */
    private fun logIn() = UserManager.setUserResult(app, UserResult(1, "", "user1", "", 0, 1, 1))

    /**
     * Reads a backend path as plain text with a blocking URL read, past the app's own API layer,
     * so a test can check the server's state directly; path carries its own query string.
     */
    private fun call(path: String) = java.net.URL(backend.server.baseUrl() + path).readText()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call consumes one
     * start; after several clicks the checks must come in the same order as the clicks.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Compares class names rather than Class objects; the !! fails the test if the started intent
     * has no component.
     */
    private fun assertOpened(activity: Activity, target: Class<*>) =
        assertEquals(target.name, opened(activity).component!!.className)

    /**
     * Scrolls first because RecyclerView only holds view holders for rows that are laid out;
     * waitFor then lets layout catch up before the row's view is returned.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the text of the TextView with that id inside a row or a screen, as a String.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Sends [content] from the dialog tagged [tag], after an empty send that is refused. */
    private fun send(activity: FragmentActivity, tag: String, content: String, toast: String) {
        // Runs the pending show() transaction so that the dialog fragment can be found by its tag
        // and already has a view.
        activity.supportFragmentManager.executePendingTransactions()
        val view = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        view.findViewById<EditText>(R.id.et_content).setText("")
        view.findViewById<View>(R.id.btn_send).performClick()
        // Checked right after the click, without waiting, so the empty-content refusal has to
        // happen locally and not after a network reply.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        view.findViewById<EditText>(R.id.et_content).setText(content)
        view.findViewById<View>(R.id.btn_send).performClick()
        // Waits for both the success toast and the dialog's removal, so callers read the adapter
        // only after the dialog has closed.
        waitFor { ShadowToast.getTextOfLatestToast() == toast && activity.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    /**
     * Takes the supportNum of idea id out of the raw JSON of user 1's idea list; [^}]* keeps the
     * match inside one flat object. For example, "id":2,"content":"x","supportNum":1 yields "1".
     * The !! fails the test if no object has that id.
     */
    private fun ideaLikes(id: Int) =
        Regex("\"id\":$id,[^}]*\"supportNum\":(\\d+)").find(call("studyIdeaList?uid=1"))!!.groupValues[1]

    @Test
    fun hubShowsBannerAndArticlesAndItsButtonsOpenTheThreeLists() {
        // No screen hosts the fragment: it is added to an activity of the app.
        val host = Robolectric.buildActivity(ArticleActivity::class.java).setup().get()
        // The fragment is committed with commitNow, so its view exists as soon as the next line
        // asks for it.
        val fragment = GospelFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        // The hub is ready once both of its server loads have arrived: four article rows in the
        // list and two banner items.
        waitFor { root.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        waitFor { root.findViewById<Banner<*, *>>(R.id.banner).adapter?.realCount == 2 }
        root.findViewById<View>(R.id.tv_discuss).performClick()
        // Each start is checked straight after its click, since opened consumes the started
        // intent.
        assertOpened(host, DiscussListActivity::class.java)
        root.findViewById<View>(R.id.tv_idea).performClick()
        assertOpened(host, StudyIdeaActivity::class.java)
        root.findViewById<View>(R.id.tv_article).performClick()
        assertOpened(host, ArticleActivity::class.java)
    }

    @Test
    fun articleListOpensAnArticleToCollectAndShareAndRefreshes() {
        val activity = Robolectric.buildActivity(ArticleActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 4 }
        // Article 2 (third row, newest first) is in user 1's collection.
        row(list, 2).performClick()
        // The intent is kept and used twice below: once to open the page as a guest and once after
        // logIn.
        val intent = opened(activity)
        val guest = Robolectric.buildActivity(ArticleWebActivity::class.java, intent).setup().get()
        guest.findViewById<View>(R.id.iv_collect).performClick()
        // Collecting as a guest opens the login screen instead of calling the server.
        assertOpened(guest, LoginActivity::class.java)

        logIn()
        val page = Robolectric.buildActivity(ArticleWebActivity::class.java, intent).setup().get()
        val icon = page.findViewById<ImageView>(R.id.iv_collect)
        // The icon's tag holds the collected state, 1 for collected and 0 for not, and it is set
        // only once the page has asked the server.
        waitFor { icon.tag == 1 }
        icon.performClick()
        // Each click flips the state, and both the toast and the tag are awaited, so the server
        // reply has been handled before the next click.
        waitFor { ShadowToast.getTextOfLatestToast() == "取消收藏" && icon.tag == 0 }
        icon.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" && icon.tag == 1 }

        page.findViewById<View>(R.id.iv_share).performClick()
        page.supportFragmentManager.executePendingTransactions()
        // Tapping tv_wx in the share dialog has to dismiss it, which the null lookup after the
        // pending transactions confirms.
        page.supportFragmentManager.findFragmentByTag("ShareArticleDialog")!!.requireView()
            .findViewById<View>(R.id.tv_wx).performClick()
        page.supportFragmentManager.executePendingTransactions()
        assertNull(page.supportFragmentManager.findFragmentByTag("ShareArticleDialog"))

        // Pull-to-refresh asks the server again: with the server gone the refresh ends in an error.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The listener sits in a private field of SwipeRefreshLayout; reading it by reflection
        // lets the test fire onRefresh without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Written by the collector below and read by waitFor; it holds the latest refresh
        // LoadState of the activity's paging adapter.
        var state: LoadState? = null
        // Launched in the activity's lifecycleScope, so the collection lasts only as long as that
        // activity.
        activity.lifecycleScope.launch { activity.adapter!!.loadStateFlow.collect { state = it.refresh } }
        // The server is stopped before the refresh, so the reload can only end in LoadState.Error.
        backend.server.stop()
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions are needed: the adapter reports the error, and the spinner has been
        // turned off as well.
        waitFor { state is LoadState.Error && !refresh.isRefreshing }
    }

    @Test
    fun articlePagesEndAtTheTotalAndAPageBeyondIsEmpty() = runBlocking {
        // Builds the API service by chaining ApiModule's provider methods by hand, so the paging
        // source talks to the same base URL as the app.
        val source = ArticlePagingSource(ApiModule().run { provideApiService(provideRetrofit(provideOkHttpClient(), provideBaseUrl())) })
        // With four articles and a load size of 3, the first page has 3 items and nextKey 2; page
        // 2 holds the last one with nextKey null, and page 3 returns an Error whose message is
        // "empty".
        val first = source.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(3, 2), listOf(first.data.size, first.nextKey))
        val last = source.load(PagingSource.LoadParams.Append(2, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, null), listOf(last.data.size, last.nextKey))
        val past = source.load(PagingSource.LoadParams.Append(3, 3, false)) as PagingSource.LoadResult.Error
        assertEquals("empty", past.throwable.message)
    }

    @Test
    fun collectedArticlesFollowCollectEvents() {
        logIn()
        val activity = Robolectric.buildActivity(CollectArticleListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The footer text is read at once after the three rows arrive, so it has to be set
        // together with the last page.
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals("-- 到底了 --", (list.adapter as BaseCommonAdapter).showFooterDesc)
        // Each event is applied during post itself: the count is checked right after it without
        // waiting. Here code 0 for article 2 drops it from the list, 3 rows down to 2.
        EventBus.getDefault().post(ArticleCollectMessageEvent(0, 2))
        assertEquals(2, list.adapter!!.itemCount)
        // Code 1 adds article 2 back, and as row 0, which the click below confirms through the
        // "vo" extra.
        EventBus.getDefault().post(ArticleCollectMessageEvent(1, 2))
        assertEquals(3, list.adapter!!.itemCount)
        row(list, 0).performClick()
        assertEquals(2, opened(activity).getParcelableExtra<ArticleListVO>("vo")!!.id)
    }

    @Test
    fun discussionPostReplyReplyToAReplyAndLike() {
        val activity = Robolectric.buildActivity(DiscussListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 4 }
        // The guest check happens before any dialog: the toast and the start of LoginActivity are
        // both checked without waiting.
        activity.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertOpened(activity, LoginActivity::class.java)
        // A guest's like also opens the login screen and leaves the shown count at 0.
        row(list, 0).findViewById<View>(R.id.btn_like).performClick()
        assertOpened(activity, LoginActivity::class.java)
        assertEquals("0", text(row(list, 0), R.id.tv_support))

        logIn()
        // The adapter is taken once and its data is read after each send, so the new items show up
        // in the same list object.
        val adapter = activity.adapter!!
        activity.findViewById<View>(R.id.btn_send).performClick()
        // A new post is put first in the adapter's data.
        send(activity, "SendDiscussDialog", "new post", "发表成功")
        assertEquals("new post", adapter.data[0].discussContent)
        row(list, 0).findViewById<View>(R.id.tv_reply).performClick()
        send(activity, "SendDiscussDialog", "a reply", "回复成功")
        // Tapping a reply line, the first child of ll_reply_content, opens the same dialog as an
        // answer to that reply.
        row(list, 0).findViewById<LinearLayout>(R.id.ll_reply_content).getChildAt(0).performClick()
        send(activity, "SendDiscussDialog", "reply to reply", "回复成功")
        // Replies are listed newest first: the answer to the reply comes before the reply itself.
        assertEquals(listOf("reply to reply", "a reply"), adapter.data[0].replyList.map { it.discussContent })

        val id = adapter.data[0].discussId
        // The count changes on screen right after the click, and the server is then polled until
        // it holds the same number; the second click takes the like back to 0.
        row(list, 0).findViewById<View>(R.id.btn_like).performClick()
        assertEquals("1", text(row(list, 0), R.id.tv_support))
        waitFor { call("getSupportData?discussId=$id").contains("\"supportNum\":1") }
        row(list, 0).findViewById<View>(R.id.btn_like).performClick()
        waitFor { call("getSupportData?discussId=$id").contains("\"supportNum\":0") }
    }

    @Test
    fun discussionListPagesToTheEnd() {
        // Ten posts by user 2 are added through the backend before the screen opens, on top of the
        // four the list shows elsewhere.
        repeat(10) { call("sendDiscuss?type=1&userId=2&content=post$it") }
        val activity = Robolectric.buildActivity(DiscussListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The first load shows 11 rows and leaves load-more on; scrolling to the last row brings
        // the count to 14.
        waitFor { list.adapter?.itemCount == 11 }
        val adapter = list.adapter as DiscussAdapter
        assertTrue(adapter.isEnableLoadMore)
        list.scrollToPosition(10)
        waitFor { adapter.itemCount == 14 }
        assertEquals("-- 到底了 --", adapter.showFooterDesc)
        // After the last page, load-more is off and the footer shows the end text.
        assertFalse(adapter.isEnableLoadMore)
    }

    @Test
    fun discussionDetailsShowRepliesAndLikeStateAndTakeReplies() {
        logIn()
        val posts = Robolectric.buildActivity(DiscussListActivity::class.java).setup().get()
        val postList = posts.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { postList.adapter?.itemCount == 4 }
        // Post 2 (second row) has four replies: three are shown, then "查看全部回复".
        val shown = row(postList, 1).findViewById<LinearLayout>(R.id.ll_reply_content).getChildAt(3)
        assertEquals("查看全部回复", (shown as TextView).text.toString())
        shown.performClick()
        // The details screen is built from the intent that the link started.
        val activity = Robolectric.buildActivity(DiscussDetailsActivity::class.java, opened(posts)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val support = activity.findViewById<TextView>(R.id.tv_support)
        // Both the reply list and the like count come from the server, so the test waits for the
        // two together.
        waitFor { list.adapter?.itemCount == 3 && support.text.toString() == "1" }
        assertEquals("大家每天什么时候读经？", text(activity.window.decorView, R.id.tv_content))

        // The count drops to 0 at once, and the server is then polled until post 2 has no likes.
        activity.findViewById<View>(R.id.btn_like).performClick()
        assertEquals("0", support.text.toString())
        waitFor { call("getSupportData?discussId=2").contains("\"supportNum\":0") }
        // A login event makes the screen reload its like state; the count must still read 0
        // afterwards, which matches the server.
        EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_LOGIN))
        waitFor { support.text.toString() == "0" }

        val adapter = list.adapter as DiscussReplyAdapter
        activity.findViewById<View>(R.id.tv_reply).performClick()
        // A reply from the header's tv_reply is put first in the reply list.
        send(activity, "SendReplyDialog", "detail reply", "发表成功")
        assertEquals("detail reply", adapter.data[0].discussContent)
        // An answer to the reply in the third row is listed under it.
        row(list, 2).findViewById<View>(R.id.tv_reply).performClick()
        send(activity, "SendReplyDialog", "answer", "发表成功")
        // After that insert, row 2 of the list is adapter.data[2], and the answer becomes the
        // first entry of its replyList.
        assertEquals("answer", adapter.data[2].replyList[0].discussContent)

        // Logged out on the same screen, a reply shows the login toast and opens LoginActivity
        // with no dialog.
        UserManager.loginOut(app)
        activity.findViewById<View>(R.id.tv_reply).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertOpened(activity, LoginActivity::class.java)
    }

    @Test
    fun studyIdeasWriteEditDeleteLikeCollectAndMine() {
        val guest = Robolectric.buildActivity(StudyIdeaActivity::class.java).setup().get()
        // A guest sees 4 ideas, and the menu opens the login screen.
        waitFor { guest.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        guest.findViewById<View>(R.id.btn_menu).performClick()
        assertOpened(guest, LoginActivity::class.java)

        logIn()
        val activity = Robolectric.buildActivity(StudyIdeaActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Logged in as user 1, the list has 5 rows, one more than the guest's.
        waitFor { list.adapter?.itemCount == 5 }
        val adapter = list.adapter as IdeaListAdapter
        // Own ideas (4 public, 3 private) carry tags, edit and delete; others' only the heart.
        assertEquals("公开", text(row(list, 0), R.id.tv_public_tag))
        assertEquals("不公开", text(row(list, 1), R.id.tv_public_tag))
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.tv_edit).visibility)
        assertEquals(View.VISIBLE, row(list, 2).findViewById<View>(R.id.btn_heart).visibility)

        activity.findViewById<View>(R.id.btn_menu).performClick()
        // tv_record is reached through btn_menu and opens SendIdeaDialog.
        activity.findViewById<View>(R.id.tv_record).performClick()
        send(activity, "SendIdeaDialog", "my idea", "发表成功")
        // A new idea from the menu is saved with type 2; checking switch_type in the edit dialog
        // saves it with type 1.
        assertEquals(listOf("my idea", "2"), adapter.data[0].let { listOf(it.content, "${it.type}") })
        row(list, 0).findViewById<View>(R.id.tv_edit).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        (activity.supportFragmentManager.findFragmentByTag("EditIdeaDialog") as EditIdeaDialog).requireView()
            .findViewById<Switch>(R.id.switch_type).isChecked = true
        send(activity, "EditIdeaDialog", "edited", "修改成功")
        assertEquals(listOf("edited", "1"), adapter.data[0].let { listOf(it.content, "${it.type}") })

        // Row 3 is idea 2: its count reads 1 on screen at once, and ideaLikes(2) then polls the
        // server until it agrees.
        row(list, 3).findViewById<View>(R.id.btn_like).performClick()
        assertEquals("1", text(row(list, 3), R.id.tv_support_num))
        waitFor { ideaLikes(2) == "1" }
        row(list, 3).findViewById<View>(R.id.btn_heart).performClick()
        // The trailing comma in the match keeps id 2 from matching ids such as 20.
        waitFor { !call("ideaCollectList?uid=1").contains("\"id\":2,") }

        row(list, 0).findViewById<View>(R.id.tv_delete).performClick()
        // Delete first asks for confirmation in an AlertDialog; only its positive button sends the
        // request.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您确定要删除此条记录吗？", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse(adapter.data.any { it.content == "edited" })

        activity.findViewById<View>(R.id.tv_me).performClick()
        // tv_me narrows the list to user 1's own ideas, which leaves 3 after the deletion.
        waitFor { adapter.itemCount == 3 }
        assertTrue(adapter.data.all { it.uid == 1 })
    }

    @Test
    fun collectedIdeasLikeAndUncollect() {
        logIn()
        val activity = Robolectric.buildActivity(IdeaCollectListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 3 }
        val adapter = list.adapter as IdeaCollectListAdapter
        val liked = adapter.data[1]
        // isSupport is 0 or 1, so 1 - was is the flipped value; for example, 0 before the click
        // must read 1 after it.
        val was = liked.isSupport
        row(list, 1).findViewById<View>(R.id.btn_like).performClick()
        assertEquals(1 - was, liked.isSupport)
        // The liked item's supportNum is updated locally, and the server is polled until its count
        // for that id is the same.
        waitFor { ideaLikes(liked.id) == "${liked.supportNum}" }

        val dropped = adapter.data[0].id
        // The heart removes the idea from the collection: the row disappears and the server's list
        // no longer has its id.
        row(list, 0).findViewById<View>(R.id.btn_heart).performClick()
        waitFor { adapter.itemCount == 2 }
        assertFalse(call("ideaCollectList?uid=1").contains("\"id\":$dropped,"))
    }
}
