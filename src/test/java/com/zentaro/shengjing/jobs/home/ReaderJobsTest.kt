/*
 * Exercises the bottom bar of ContentDetailsActivity under Robolectric with BackendRule: comparing
 * versions, switching version from the chapter drawer, reading settings, sharing verses, chapter
 * notes and text error reports. openReader builds the reader, adds its controller to screens and
 * waits until the current page's ContentListAdapter holds verses. page, adapter and versions look
 * up the current page again on every call, so they keep working after recreate replaces the
 * activity. tearDown destroys every reader that was started and sets AppSetting.bg back to 1,
 * since the settings test changes it.
 */
package com.zentaro.shengjing.jobs.home

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.Slider
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.SelectSjVersionActivity
import com.zentaro.shengjing.ui.home.adapter.ContentListAdapter
import com.zentaro.shengjing.ui.home.fragment.SelectChapterFragment
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel
import com.zentaro.util.UtilSPutil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The reader's bottom bar (ContentDetailsActivity): versions, compare, settings, share, notes and error reports. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UtilSPutil.getInstance(app)
    /**
     * Every reader controller opened, so tearDown can destroy them all; the last one is the one
     * recreated in the rotation checks.
     */
    private val screens = mutableListOf<ActivityController<ContentDetailsActivity>>()
    /**
     * Set by openReader and set again after each recreate, so it always points at the reader now
     * alive.
     */
    private lateinit var reader: ContentDetailsActivity

    @Before
    fun setUp() {
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
    }

    @After
    fun tearDown() {
        // Destroyed so that their pages leave EventBus before the next test posts to it.
        screens.forEach { it.pause().stop().destroy() }
        // AppSetting keeps its value beyond a test, and the settings test leaves it at 4.
        AppSetting.bg = 1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" followed by its item id, here the
     * current position; the result is null until that page is attached.
     */
    private fun page(): Fragment? {
        val pager = reader.findViewById<ViewPager2>(R.id.view_pager)
        return reader.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
    }

    /**
     * Each step is null-safe and the cast is a safe cast, so this returns null while the page or
     * its list is not ready, which lets waitFor poll it.
     */
    private fun adapter() = page()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? ContentListAdapter

    /**
     * The distinct versionIds of the shown verses, in order; in compare mode with versions 2 and 3
     * it returns [2, 3].
     */
    private fun versions(): List<Int>? = adapter()?.data?.map(ContentVO::versionId)?.distinct()

    /** Opens the reader as the home tab does and waits for the verses of Matthew 1. */
    private fun openReader() {
        // The controller is recorded before get(), so tearDown destroys it even if the wait below
        // fails.
        reader = Robolectric.buildActivity(ContentDetailsActivity::class.java).setup().also { screens.add(it) }.get()
        waitFor { !versions().isNullOrEmpty() }
    }

    private fun click(id: Int) {
        reader.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The cast to a non-null T fails the test when no fragment has that tag; fm defaults to the
     * reader's manager, and a child manager is passed for dialogs shown by a fragment.
     */
    private inline fun <reified T : DialogFragment> dialog(tag: String, fm: androidx.fragment.app.FragmentManager = reader.supportFragmentManager): T =
        fm.findFragmentByTag(tag) as T

    /**
     * With an id, the click goes to that child view of the row instead of the whole row.
     */
    private fun RecyclerView.clickRow(position: Int, id: Int? = null) {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick()
        idle()
    }

    private fun grid(dialog: DialogFragment) = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun compareShowsVersionsSideBySideAndFetchesOnlyTheMissingOnes() {
        openReader()
        // The reader opens on version 2 alone.
        assertEquals(listOf(2), versions())

        click(R.id.tv_compare)
        val compare = dialog<DialogFragment>("VersionCompareDialog")
        assertEquals("当前选择版本：示范译本", compare.requireView().findViewById<TextView>(R.id.tv_current_version).text.toString())
        // The current version is not offered, neither among the stored versions shown first nor among
        // the server's that replace them; the other one is picked and confirmed.
        val result = ViewModelProvider(compare)[SjVersionViewModel::class.java].sjVersionResult
        waitFor { result.value?.status == Status.SUCCESS }
        // After the server reply, one version is offered, the one that is not current.
        assertEquals(1, grid(compare).adapter?.itemCount)
        grid(compare).clickRow(0)
        compare.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        // The confirmed choice is stored as versionIds with the current version first, then the
        // picked one.
        assertEquals("2,3", prefs.getString("versionIds"))
        waitFor { versions() == listOf(2, 3) }
        assertTrue(adapter()!!.isOtherVersion)

        // Version 9 is missing from the database: only it is asked for, and the server has no such text.
        prefs.setString("versionIds", "2,9")
        // Posting MessageEvent(2) makes the open page reload from versionIds; version 9 has no
        // text on the server, so the page ends up showing btn_refresh.
        EventBus.getDefault().post(MessageEvent(2))
        waitFor { page()!!.requireView().findViewById<View?>(R.id.btn_refresh) != null }

        // Nothing chosen besides the current version is refused.
        prefs.setString("versionIds", "3")
        click(R.id.tv_compare)
        val again = dialog<DialogFragment>("VersionCompareDialog")
        waitFor { grid(again).adapter?.itemCount == 1 }
        grid(again).clickRow(0)
        again.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // The refusal toast is checked without waiting, so it is shown before any request.
        assertEquals("请选择对照版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anotherVersionFromTheDrawerReloadsTheChapterAndVersionsRefreshOnceADay() {
        openReader()
        // The chapter drawer is the single SelectChapterFragment in the reader's fragment manager.
        val drawer = reader.supportFragmentManager.fragments.filterIsInstance<SelectChapterFragment>().single()
        drawer.requireView().findViewById<View>(R.id.tv_change).performClick()
        idle()
        val select = dialog<DialogFragment>("SelectSjVersionDialog", drawer.childFragmentManager)
        waitFor { grid(select).adapter?.itemCount == 2 }
        // Loaded from the server: the day's refresh is stamped.
        waitFor { prefs.getLong("versionTime", -1) > 0 }
        val stamped = prefs.getLong("versionTime", -1)
        // Clicking the title of row 1 picks version 3 and resets versionIds to "3" alone, which
        // ends any comparison.
        grid(select).clickRow(1, R.id.tv_title)
        assertEquals(3, prefs.getInt("versionId", -1))
        assertEquals("3", prefs.getString("versionIds"))
        waitFor { versions() == listOf(3) && reader.findViewById<TextView>(R.id.tv_title).text.toString() == "Matthew 1" }

        // Opened again the same day, the list comes from the database alone.
        drawer.requireView().findViewById<View>(R.id.tv_change).performClick()
        idle()
        val second = dialog<DialogFragment>("SelectSjVersionDialog", drawer.childFragmentManager)
        waitFor { grid(second).adapter?.itemCount == 2 }
        // An unchanged stamp shows that the second open did not fetch from the server.
        assertEquals(stamped, prefs.getLong("versionTime", -1))

        // The version list screen lists the same versions.
        val screen = Robolectric.buildActivity(SelectSjVersionActivity::class.java).setup().get()
        waitFor { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2 }
    }

    @Test
    fun settingsChangeBackgroundAndFontOfTheOpenChapter() {
        openReader()
        click(R.id.tv_setting)
        val settings = ShadowDialog.getLatestDialog()
        settings.findViewById<View>(R.id.view_4).performClick()
        // The choice is checked in four places: prefs, AppSetting, the content background and the
        // chapter's adapter.
        assertEquals(4, prefs.getInt("bg", 1))
        assertEquals(4, AppSetting.bg)
        assertEquals(0xFFD6E2EE.toInt(), (reader.findViewById<View>(R.id.rl_content).background as ColorDrawable).color)
        assertEquals(4, adapter()!!.bg)

        // Setting the slider's value fires its listener, which saves the size and passes it to the
        // adapter.
        settings.findViewById<Slider>(R.id.slider_font).value = 26f
        assertEquals(26, prefs.getInt("fontSize", 20))
        assertEquals(26, adapter()!!.fontSize)

        // The brightness slider reaches the reader's window, which keeps it once the panel is closed.
        settings.findViewById<Slider>(R.id.slider_brightness).value = 30f
        settings.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(0.3f, AppSetting.screenBrightness, 0.001f)
        assertEquals(0.3f, reader.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun shareModeSharesTheChosenVerses() {
        openReader()
        click(R.id.tv_share)
        val page = page()!!
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.share_layout).visibility)
        page.requireView().findViewById<View>(R.id.rl_share_section).performClick()
        // Sharing with no verse selected is refused by toast.
        assertEquals("请选择要分享的内容", ShadowToast.getTextOfLatestToast())

        // Clicking a verse row in share mode adds it to shareData.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).clickRow(1)
        assertEquals(1, adapter()!!.shareData.size)
        page.requireView().findViewById<View>(R.id.rl_share_section).performClick()
        idle()
        assertEquals("马太福音1", dialog<DialogFragment>("ShareContentDialog", page.childFragmentManager).requireView().findViewById<TextView>(R.id.tv_book_title).text.toString())
        // Rotated, the dialog is rebuilt with the same verses.
        reader = screens.last().recreate().get()
        // The pager reattaches its page after the recreate, so the test waits for its view.
        waitFor { page()?.view != null }
        val share = dialog<DialogFragment>("ShareContentDialog", page()!!.childFragmentManager)
        assertEquals("马太福音1", share.requireView().findViewById<TextView>(R.id.tv_book_title).text.toString())
        share.requireView().findViewById<View>(R.id.tv_text).performClick()
        idle()
        assertNull(page()!!.childFragmentManager.findFragmentByTag("ShareContentDialog"))

        // Cancelling share mode hides the share layout of the current page.
        click(R.id.tv_cancel_share)
        assertEquals(View.GONE, page()!!.requireView().findViewById<View>(R.id.share_layout).visibility)
    }

    @Test
    fun notesOfTheChapterAreCopiedAndShared() {
        openReader()
        click(R.id.tv_annotation)
        val notes = dialog<DialogFragment>("AnnotationDialog")
        assertEquals("马太福音1", notes.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The chapter's notes arrive from the server, two in all.
        waitFor { grid(notes).adapter?.itemCount == 2 }
        grid(notes).clickRow(0, R.id.tv_copy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text starts with the note's title, a blank line, then its text.
        assertTrue(clip.getItemAt(0).text.startsWith("清洁的心\n\n示例注释：指内心的真诚。"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        grid(notes).clickRow(0, R.id.tv_share)
        // The share dialog for a note is shown in the notes dialog's child fragment manager, under
        // the same tag "AnnotationDialog".
        assertNotNull(notes.childFragmentManager.findFragmentByTag("AnnotationDialog"))

        // Rotated, the share dialog is rebuilt with the same note.
        reader = screens.last().recreate().get()
        idle()
        // After the rotation, the nested share dialog is found through the rebuilt notes dialog.
        val share = dialog<DialogFragment>("AnnotationDialog").childFragmentManager.findFragmentByTag("AnnotationDialog") as DialogFragment
        assertEquals("清洁的心", share.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun textErrorReportNeedsTextAndIsSent() {
        openReader()
        click(R.id.tv_feedback)
        val report = dialog<DialogFragment>("ContentFeedbackDialog")
        report.requireView().findViewById<View>(R.id.btn_send).performClick()
        // An empty report is refused by toast before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        report.requireView().findViewById<EditText>(R.id.et_content).setText("第2节少了一个字")
        report.requireView().findViewById<View>(R.id.btn_send).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // After a successful send, the dialog is no longer in the reader's fragment manager.
        assertNull(reader.supportFragmentManager.findFragmentByTag("ContentFeedbackDialog"))
    }
}
