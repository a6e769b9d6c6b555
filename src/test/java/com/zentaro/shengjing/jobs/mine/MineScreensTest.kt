/*
 * Drives single screens of the Mine section under Robolectric against the backend held by
 * BackendRule. Each test builds one activity with setup(), clicks its views, and checks the latest
 * toast, whether the screen finished, stored preferences or the intent it started. Server failures
 * come from pointing the shengjing.baseUrl system property at port 1 on loopback. WeChat behaviour
 * is steered through the stubs.wechat.* properties, which tearDown removes so the next test starts
 * from their defaults. Notice paging is exercised on NoticePagingSource directly, built from
 * ApiModule's providers, with no screen involved.
 */
package com.zentaro.shengjing.jobs.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.ApiModule
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.shengjing.ui.mine.AboutActivity
import com.zentaro.shengjing.ui.mine.FeedbackActivity
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.ui.mine.PhoneLoginActivity
import com.zentaro.shengjing.ui.mine.model.FeedBackViewModel
import com.zentaro.shengjing.ui.mine.source.NoticePagingSource
import com.zentaro.util.UtilSPutil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login's checks and failures, the phone-login checks, notice paging, feedback, and the about screen. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun tearDown() {
        // System properties outlive a test in the same JVM, so both WeChat switches are removed
        // here even when an assertion failed midway.
        listOf("stubs.wechat.installed", "stubs.wechat.uid").forEach { System.clearProperty(it) }
    }

    /**
     * Only the most recent toast is read, so each check has to follow the action that posted it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * No server listens on this port in these tests, so every request made after this call fails,
     * and the tests expect the screens' failure messages.
     */
    private fun serverDown() = System.setProperty("shengjing.baseUrl", "http://127.0.0.1:1/")

    /**
     * Runs LoginActivity through create, start and resume with setup() and taps its WeChat button,
     * returning the activity so callers can check whether it finished.
     */
    private fun wxLogin(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_wx).performClick()
        return login
    }

    @Test
    fun loginRefusesWithoutWeChatAndReportsServerFailures() {
        // With the installed flag set to false, the click is refused at once, so the toast is
        // asserted directly without waiting.
        System.setProperty("stubs.wechat.installed", "false")
        wxLogin()
        assertEquals("请先安装微信", toast())
        // Cleared before the second attempt, so the install check passes and the request reaches
        // the server.
        System.clearProperty("stubs.wechat.installed")

        // An empty openid is refused by the server with its own message.
        System.setProperty("stubs.wechat.uid", "")
        val refused = wxLogin()
        // The server's reply arrives asynchronously, so the test waits for the toast rather than
        // asserting it.
        waitFor { toast() == "缺少参数 openid" }
        assertFalse(refused.isFinishing)
        // A refused login leaves the screen open and saves no user; -1 is the default given to
        // getInt, so reading it back means no userId was stored.
        assertEquals(-1, UtilSPutil.getInstance(refused).getInt("userId", -1))
    }

    @Test
    fun loginWithoutServerSaysNetworkError() {
        serverDown()
        wxLogin()
        // With no reply at all, the screen shows its generic network message instead of a message
        // from the server.
        waitFor { toast() == "网络异常" }
    }

    @Test
    fun phoneLoginChecksTheNumber() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val send = phone.findViewById<View>(R.id.tv_send_code)
        send.performClick()
        assertEquals("手机号不能为空", toast())
        // Ten digits with spaces around them pass the empty check but are rejected as malformed,
        // which the second toast shows.
        phone.findViewById<EditText>(R.id.et_phone).setText(" 1380000000 ")
        send.performClick()
        assertEquals("手机号不正确", toast())
    }

    @Test
    fun noticePagesFollowOnFromWhatWasLoaded() = runBlocking {
        val m = ApiModule()
        // The providers are chained by hand in dependency order: client and base URL, then
        // Retrofit, then the service.
        val source = NoticePagingSource(m.provideApiService(m.provideRetrofit(m.provideOkHttpClient(), m.provideBaseUrl())), -1)
        // A refresh with no key and load size 2 asks for the first page: two of the three notices
        // come back, with a nextKey for the rest.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("查经更新", "音频更新"), first.data.map { it.noticeTitle })
        // Appending from first.nextKey with size 1 fetches the one remaining notice, and a null
        // nextKey on that page marks the end of the list.
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("欢迎加入"), next.data.map { it.noticeTitle })
        assertEquals(null, next.nextKey)
    }

    @Test
    fun feedbackNeedsContentAndIsSentWithContactAndUser() {
        // The screen reads the stored userId when it submits, so it is set before the activity is
        // built.
        UtilSPutil.getInstance(RuntimeEnvironment.getApplication()).setInt("userId", 2)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = screen.findViewById<View>(R.id.btn_submit)
        submit.performClick()
        // Empty content is refused locally with a toast, before any request is made.
        assertEquals("请输入反馈内容", toast())

        screen.findViewById<EditText>(R.id.et_content).setText("很好用")
        screen.findViewById<EditText>(R.id.et_contact).setText("qq 10001")
        submit.performClick()
        // A successful submit finishes the screen, so waiting on isFinishing also waits for the
        // round trip.
        waitFor { screen.isFinishing }
        assertEquals("提交成功", toast())
        // ViewModelProvider returns the instance the activity already holds. The reply echoes the
        // sent fields as an untyped map, where JSON numbers arrive as Double, hence 2.0 for the
        // stored userId 2.
        val sent = ViewModelProvider(screen)[FeedBackViewModel::class.java].feedbackResult.value!!.data as Map<*, *>
        assertEquals(listOf("很好用", "qq 10001", 2.0), listOf(sent["content"], sent["contact"], sent["userId"]))
    }

    @Test
    fun feedbackWithoutServerAsksToResend() {
        serverDown()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Only the content is filled: an empty contact still lets the submit go out and fail.
        screen.findViewById<EditText>(R.id.et_content).setText("很好用")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { toast() == "提交失败，请重新提交" }
        // After a failure the screen stays open, so the text can be sent again.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The version is matched with contains, so any label text around it still passes.
        assertTrue(about.findViewById<TextView>(R.id.tv_code).text.contains("版本号：v1.0"))
        about.findViewById<View>(R.id.tv_private).performClick()
        // nextStartedActivity returns the intent the click started; the policy opens in
        // ArticleWebActivity with an ArticleListVO under the key vo.
        val started = shadowOf(about).nextStartedActivity
        assertEquals(ArticleWebActivity::class.java.name, started.component!!.className)
        val vo = started.getParcelableExtra<ArticleListVO>("vo")!!
        assertEquals(listOf("隐私政策", 3), listOf(vo.articleTitle, vo.articleType))
    }
}
