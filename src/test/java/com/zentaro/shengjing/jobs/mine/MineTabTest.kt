/*
 * Checks the Mine tab as it sits inside a full MainActivity rather than on its own. openMine
 * builds the activity, switches to the tab, drains the main looper and returns the one
 * MineFragment. Tests then click rows and read the next started activity, the visibility of header
 * views, or the unread count from MineViewModel. Every built activity is kept in screens so
 * tearDown can destroy it. tearDown also clears the WeChat uid property and the static
 * UserManager.userResult, so no login carries into the next test.
 */
package com.zentaro.shengjing.jobs.mine

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.mine.AboutActivity
import com.zentaro.shengjing.ui.mine.CollectExplanationListActivity
import com.zentaro.shengjing.ui.mine.DownloadActivity
import com.zentaro.shengjing.ui.mine.FeedbackActivity
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.ui.mine.MessageActivity
import com.zentaro.shengjing.ui.mine.MineFragment
import com.zentaro.shengjing.ui.mine.dialog.ShareAppDialog
import com.zentaro.shengjing.ui.mine.model.MineViewModel
import com.zentaro.util.UtilSPutil
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The Mine tab as MainActivity shows it: header, badge, rows, login from it, logout, share and the QQ group. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Robolectric refuses any bind to the media browser service action (bindService returns
        // false), so these tests run without the player service connecting.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    /**
     * Every MainActivity opened by openMine, kept so tearDown can take each one through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        // Destroyed so that their Mine tabs leave EventBus before the next test posts to it.
        screens.forEach { it.pause().stop().destroy() }
        System.clearProperty("stubs.wechat.uid")
        // userResult is static, so a login made in one test would otherwise be seen by the next.
        UserManager.userResult = null
    }

    private fun openMine(): MineFragment {
        // The controller is recorded before get() returns, so the activity is destroyed after the
        // test even if a later assertion fails.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        main.findViewById<View>(R.id.tv_mine).performClick()
        // Fragment transactions from the tab switch run on the main looper; idling it makes sure
        // the MineFragment exists and has a view.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there are none or several, so each MainActivity must hold exactly one
        // MineFragment.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun MineFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun MineFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE
    /**
     * nextStartedActivity removes the intent it returns, so each call must follow exactly one
     * click that starts an activity.
     */
    private fun MineFragment.opened() = shadowOf(requireActivity()).nextStartedActivity.component!!.className

    private fun unread(mine: MineFragment): Int? {
        // ViewModelProvider returns the fragment's own MineViewModel, so this reads the count the
        // badge is built from once the load succeeds.
        val result = ViewModelProvider(mine)[MineViewModel::class.java].messageNumResult
        waitFor { result.value?.status == Status.SUCCESS }
        return result.value!!.data
    }

    @Test
    fun loggedOutRowsOpenTheirScreensAndReadingMessagesClearsTheBadge() {
        val mine = openMine()
        assertTrue(mine.shown(R.id.tv_login))
        assertFalse(mine.shown(R.id.rl_login_out))
        // No messageTime has been stored yet, so all three notices the backend holds count as
        // unread.
        assertEquals(3, unread(mine))

        // While logged out, the login and collect rows both lead to LoginActivity; every other row
        // opens its own screen.
        val rows = mapOf(
            R.id.rl_login to LoginActivity::class.java, R.id.rl_collect to LoginActivity::class.java,
            R.id.rl_download to DownloadActivity::class.java, R.id.rl_feedback to FeedbackActivity::class.java,
            R.id.rl_about to AboutActivity::class.java, R.id.iv_message to MessageActivity::class.java
        )
        // Each loop step consumes the intent it started, so clicks and expected screens stay
        // paired one to one.
        for ((row, screen) in rows) {
            mine.click(row)
            assertEquals(screen.name, mine.opened())
        }

        // The message centre lists the notices newest first and stores when it was read.
        val messages = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // The adapter is paged, so the wait lasts until all three notices have loaded.
        waitFor { messages.adapter.itemCount == 3 }
        assertEquals("查经更新", messages.adapter.snapshot()[0]!!.noticeTitle)
        // messageTime is read with a default of -1, so a positive value shows the screen stored a
        // time.
        assertTrue(UtilSPutil.getInstance(app).getLong("messageTime", -1) > 0)
        // A fresh Mine tab asks for the count again, and with the read time stored it comes back
        // as 0.
        assertEquals(0, unread(openMine()))
    }

    @Test
    fun weChatLoginFillsTheHeaderCollectOpensAndLogoutResetsIt() {
        System.setProperty("stubs.wechat.uid", "demo-openid")
        val mine = openMine()
        mine.click(R.id.rl_login)
        // LoginActivity is built from the intent the row started, while the first Mine fragment
        // stays alive to react to the login.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(mine.requireActivity()).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.tv_wx).performClick()
        // A successful login finishes the login screen.
        waitFor { login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())

        // The server's account is kept, and MessageEvent 11 has switched the header.
        assertEquals(1, UserManager.getUserId(app))
        assertTrue(UtilSPutil.getInstance(app).getString("userInfo")!!.contains("示例用户"))
        assertEquals("示例用户", mine.requireView().findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertFalse(mine.shown(R.id.tv_login))
        mine.click(R.id.rl_collect)
        assertEquals(CollectExplanationListActivity::class.java.name, mine.opened())
        // A new start reads the user back from preferences.
        UserManager.userResult = null
        // With userResult cleared, the nickname can only come from what the login saved to
        // preferences.
        assertTrue(openMine().shown(R.id.tv_nickname))

        // Logout is clicked on the first Mine fragment, which is still attached, and its header
        // returns to the logged-out views.
        mine.click(R.id.rl_login_out)
        assertTrue(mine.shown(R.id.tv_login))
        assertFalse(mine.shown(R.id.rl_login_out))
        assertFalse(UserManager.isLogin(app))
        // After logout the collect row again sends the user to LoginActivity instead of the
        // collection list.
        mine.click(R.id.rl_collect)
        assertEquals(LoginActivity::class.java.name, mine.opened())
    }

    @Test
    fun shareOpensTheDialogThatSharesAndCloses() {
        val mine = openMine()
        assertTrue(mine.shown(R.id.rl_share))
        mine.click(R.id.rl_share)
        // Showing the dialog is a fragment transaction, so the looper is idled before looking the
        // dialog up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = mine.childFragmentManager.findFragmentByTag("ShareAppDialog") as ShareAppDialog
        dialog.requireView().findViewById<View>(R.id.tv_wx).performClick()
        // Tapping a share target dismisses the dialog; the dismissal also runs on the looper, and
        // afterwards the tag no longer resolves.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(mine.childFragmentManager.findFragmentByTag("ShareAppDialog"))
    }

    @Test
    fun withoutQqTheGroupNumberIsCopied() {
        val mine = openMine()
        // No app handles the QQ link here: starting it throws as on a phone without QQ.
        shadowOf(app).checkActivities(true)
        mine.click(R.id.rl_qq)
        // The fallback puts the group number on the system clipboard as the first item of the
        // primary clip.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("123456789", clip.getItemAt(0).text.toString())
        assertEquals("加入失败，已复制群号，请手动加入", ShadowToast.getTextOfLatestToast())
    }
}
