/*
 * Starts the app the way a launcher would, through the manifest's Application and the launch
 * intent, against an in-process backend. It checks what the start does: paths, settings and
 * analytics, tab switching, refreshing the user and Bible versions, the notice, update, quit,
 * notification and privacy dialogs, and the mini player. Tests often call launch() several times
 * in a row, so what one launch leaves in preferences, the database or UserManager is what the next
 * launch reads. settle() gives the start's requests time to finish before a test asserts that
 * something did not happen. setUp binds the music service before each test, and native graphics
 * mode lets the cover bitmap be decoded and its pixels compared.
 */
package com.zentaro.shengjing.start

import android.app.NotificationManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.google.gson.JsonObject
import com.umeng.commonsdk.UMConfigure
import com.zentaro.shengjing.MainActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.AppApplication
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.registerPcmDecoder
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.audio.AudioCategoryFragment
import com.zentaro.shengjing.ui.explanation.ExplanationFragment
import com.zentaro.shengjing.ui.home.HomeFragment
import com.zentaro.shengjing.ui.mine.MineFragment
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilSPutil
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The program's start: the manifest's Application, MainActivity as the launcher, the server in-process. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Both are getters, so they always read the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UtilSPutil.getInstance(app)
    /**
     * lateinit, set in setUp before any test body runs.
     */
    private lateinit var music: ServiceController<MusicService>

    @Before
    fun setUp() {
        // userResult is static and survives between tests; clearing it makes each start load the
        // user on its own.
        UserManager.userResult = null
        music = bindMusicService()
    }

    private fun launch(): MainActivity {
        // Using getLaunchIntentForPackage checks the manifest's launcher entry, and the activity
        // is then started from that same intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Lets the start's requests land: the home tab loaded, then one more second. */
    private fun MainActivity.settle() = apply {
        // The home tab's gospel text is filled once its request returns; the extra second after
        // that covers requests that finish later.
        waitFor { findViewById<TextView>(R.id.tv_gospel).text.isNotEmpty() }
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
    }

    /**
     * Dialogs are found by tag; null means the dialog was never shown or has already been
     * dismissed.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun setVersionCode(code: Int) {
        // Changes the installed versionCode that the start compares with the server's release
        // code.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    @Test
    fun theApplicationFillsPathsAndSettingsAndStartsAnalytics() {
        assertTrue(app is AppApplication)
        // Each path is an external files directory plus a trailing slash, already set by the
        // Application before the test body runs.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/", AppSetting.PATH)
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/", AppSetting.IMAGE_PATH)
        assertEquals(2, AppSetting.speedType)
        assertEquals(1, AppSetting.bg)
        assertTrue(UMConfigure.getInitStatus())
        // The share stand-in passes the SDK's check, so the start shows no "unsupported share SDK" toast.
        assertTrue(ShadowLog.getLogsForTag("UMLog").none { it.msg.contains("分享SDK") })
    }

    @Test
    fun theFourTabsSwitch() {
        val activity = launch()
        val tabs = listOf(
            R.id.tv_bookrack to ExplanationFragment::class.java, R.id.tv_category to AudioCategoryFragment::class.java,
            R.id.tv_mine to MineFragment::class.java, R.id.tv_home to HomeFragment::class.java
        )
        for ((id, type) in tabs) {
            activity.findViewById<View>(id).performClick()
            // The chosen tab's fragment is shown, every other one hidden.
            waitFor {
                // Only fragments in the fl_layout container are counted, so dialog fragments added
                // during the start do not affect the check.
                activity.supportFragmentManager.fragments.filter { it.id == R.id.fl_layout }
                    .let { shown -> shown.any { type.isInstance(it) } && shown.all { type.isInstance(it) == !it.isHidden } }
            }
            for ((other, _) in tabs) {
                val tab = activity.findViewById<TextView>(other)
                // The selected tab is the only disabled one and the only one coloured #E3615C; the
                // others are #999999.
                assertEquals(other != id, tab.isEnabled)
                assertEquals(Color.parseColor(if (other == id) "#E3615C" else "#999999"), tab.currentTextColor)
            }
        }
    }

    @Test
    fun aLoggedInUserIsRefreshedFromTheServer_aLoggedOutOneIsNotLoaded() {
        // Only userInfo is stored, with no userId, so after settling the start has loaded no user
        // and userResult stays null.
        val stored = """{"uid":1,"image":"","name":"旧名字","phone":"","money":0,"sex":1,"status":1}"""
        prefs.setString("userInfo", stored)
        launch().settle()
        assertNull(UserManager.userResult)

        // With userId set, the start asks the server and overwrites the stored user with the
        // server's name.
        prefs.setInt("userId", 1)
        launch()
        waitFor { UserManager.userResult?.name == "示例用户" }
        assertTrue(prefs.getString("userInfo").contains("示例用户"))
    }

    @Test
    fun bibleVersionsAreRefreshedOnceADay() {
        // A versionTime of now counts as refreshed today, so no version request is made and the
        // row looked up with 2 stays absent.
        prefs.setLong("versionTime", System.currentTimeMillis())
        launch().settle()
        assertNull(db { sjVersionDao().getSjVersionVO(2) })

        // 86_400_000 ms is exactly one day, so the stored time falls on an earlier day; the start
        // then refreshes the versions and stores a time from today.
        prefs.setLong("versionTime", System.currentTimeMillis() - 86_400_000L)
        launch()
        waitFor { db { sjVersionDao().getSjVersionVO(2) } != null }
        waitFor { UtilDate.isToday(prefs.getLong("versionTime", -1)) }
    }

    @Test
    fun aNoticeNewerThanTheLastReadShows_itsButtonStoresTheReadTime() {
        val activity = launch()
        waitFor { activity.dialog("NoticeDialog")?.view != null }
        val notice = activity.dialog("NoticeDialog")!!
        assertEquals("示例公告：五月起每日经文会按日期更换。", notice.requireView().findViewById<TextView>(R.id.tv_desc).text.toString())
        // readTime is kept in seconds, so now is milliseconds divided by 1000, taken before the
        // click so the stored value must be at least that.
        val now = (System.currentTimeMillis() / 1000).toInt()
        notice.click(R.id.tv_btn)
        waitFor { activity.dialog("NoticeDialog") == null }
        assertTrue(prefs.getInt("readTime", -1) >= now)

        // On the next start no notice is newer than readTime, so no dialog appears even after
        // settling.
        assertNull(launch().settle().dialog("NoticeDialog"))
    }

    @Test
    fun aGreaterReleaseCodeOffersTheUpdate_type1CanBePutOff() {
        // versionCode 1 is below the server's release code, so the update dialog appears; this
        // release's type 1 lets it be cancelled.
        setVersionCode(1)
        val activity = launch()
        waitFor { activity.dialog("UpdateAppDialog") != null }
        assertTrue(activity.dialog("UpdateAppDialog")!!.isCancelable)
    }

    @Test
    fun anEqualReleaseCodeOffersNothing_anotherTypeForcesTheUpdate() {
        setVersionCode(2)
        // At versionCode 2 the codes are equal, and no dialog appears even after settling.
        assertNull(launch().settle().dialog("UpdateAppDialog"))

        // The server's release list is reached by reflection through its store field, and the
        // first release is switched to type 2 in place, so the next request returns it.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend.server)
        @Suppress("UNCHECKED_CAST")
        val releases = store.javaClass.getDeclaredField("releases").apply { isAccessible = true }.get(store) as List<JsonObject>
        releases[0].addProperty("type", 2)
        setVersionCode(1)
        val activity = launch()
        waitFor { activity.dialog("UpdateAppDialog") != null }
        // With type 2 the update dialog cannot be cancelled.
        assertFalse(activity.dialog("UpdateAppDialog")!!.isCancelable)
    }

    @Test
    fun backOpensQuitDialog_backstageClosesAndKeepsPlaying_quitStopsAndCloses() {
        registerPcmDecoder()
        val url = backend.server.baseUrl() + "files/audio/tone1.wav"
        // Inserts three chapters of book 201, each pointing at the same audio file on the test
        // server.
        db { audioChapterDao().insertCategoryBookChapter(201, 0, (1..3).map { AudioChapterVO(2000 + it, 0, null, 201, "信心系列", "", 2, 0, 1, 2000 + it, "第${it}篇", it, url, 0, "", 0, 0, 0) }) }
        // Runs the whole scenario twice, once for each quit-dialog button, with a fresh activity
        // each time.
        for (button in listOf(R.id.tv_backstage, R.id.tv_quit)) {
            val activity = launch()
            // Waits until the activity has received a playback state, so playFromSearch is not
            // sent too early.
            waitFor { activity.lastPlaybackState != null }
            activity.playFromSearch(Bundle().apply { putInt("categoryType", 2); putInt("bookId", 201); putInt("chapterPosition", 1) })
            waitFor { activity.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING }
            // The mini player shows that something plays.
            assertEquals(R.mipmap.exo_controls_pause, shadowOf(activity.findViewById<ImageView>(R.id.main_play_status).drawable).createdFromResId)
            // Back does not finish the activity here; it only opens the quit dialog.
            activity.onBackPressed()
            waitFor { activity.dialog("QuitDialog") != null }
            assertFalse(activity.isFinishing)
            activity.dialog("QuitDialog")!!.click(button)
            // Either button finishes the activity at once, before the looper runs.
            assertTrue(activity.isFinishing)
            // Several idle passes let work posted by the finish run before the playback state is
            // read.
            repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
            // Backstage leaves playback running after the activity has finished, while quit brings
            // it to STATE_STOPPED.
            if (button == R.id.tv_backstage) assertEquals(PlaybackStateCompat.STATE_PLAYING, activity.lastPlaybackState!!.state)
            else waitFor { activity.lastPlaybackState?.state == PlaybackStateCompat.STATE_STOPPED }
        }
    }

    @Test
    fun withNotificationsOffThePromptOpensTheirSettings() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = launch()
        // The notification prompt is an AlertDialog, not a DialogFragment, so it is found among
        // the shown dialogs, and single() requires it to be the only one.
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertEquals("为了正常收听，建议开启通知栏播放", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens the system notification settings for this package.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theMiniPlayerShowsTheLastHistoryAndOpensThePlayer_withNoneItSaysSo() {
        val empty = launch().settle()
        // With no play history, tapping the cover only shows a toast.
        empty.findViewById<View>(R.id.civ_img).performClick()
        assertEquals("还没有收听书籍", ShadowToast.getTextOfLatestToast())

        val image = backend.server.baseUrl() + "files/img/book1.png"
        // Adds a history row for book 201 at chapter position 2 whose cover is served by the
        // backend; the next launch shows that row in the mini player.
        db { playHistoryDao().insertAll(PlayHistoryVO(0, 0, 2, 201, image, 1, 2002, 2, 0, System.currentTimeMillis())) }
        val activity = launch()
        val cover = activity.findViewById<ImageView>(R.id.civ_img)
        // The cover loads asynchronously, so the wait compares the decoded bitmap's centre pixel
        // with a fixed colour.
        waitFor { (cover.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.parseColor("#8E6C8A") }
        cover.performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The player is opened at the book and chapter position of the history row.
        assertEquals(201, player.getIntExtra("bookId", 0))
        assertEquals(2, player.getIntExtra("chapterPosition", 0))
    }

    @Test
    fun thePrivacyDialogShowsUntilAgreed_declineCloses() {
        val declined = launch()
        // Cancelling the privacy dialog finishes the activity.
        declined.dialog("PrivacyDialog")!!.click(R.id.tv_cancel)
        assertTrue(declined.isFinishing)

        val activity = launch()
        activity.dialog("PrivacyDialog")!!.click(R.id.tv_btn)
        waitFor { activity.dialog("PrivacyDialog") == null }
        // Agreeing stores privacy_tip_show, so the next launch shows no privacy dialog.
        assertTrue(prefs.getBoolean("privacy_tip_show", false))
        assertNull(launch().dialog("PrivacyDialog"))
    }
}
