package com.zentaro.shengjing.jobs.home

import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentaro.shengjing.R
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.registerPcmDecoder
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Listening to the chapter being read: the reader's 听 dialog with the audio versions from the server. */
@RunWith(RobolectricTestRunner::class)
class ListenJobTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun listenDialogPlaysPausesAndSkipsTheChapterBeingRead() {
        registerPcmDecoder()
        val service = bindMusicService().get()
        val reader = Robolectric.buildActivity(ContentDetailsActivity::class.java).setup().get()
        waitFor { reader.findViewById<TextView>(R.id.tv_title).text.toString() == "马太福音 1" }
        reader.findViewById<View>(R.id.tv_listen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val listen = reader.supportFragmentManager.findFragmentByTag("PlaySjAudioDialog") as DialogFragment
        fun view(id: Int) = listen.requireView().findViewById<View>(id)

        // More chapters are offered only once something plays.
        view(R.id.iv_more).performClick()
        assertEquals("请先播放音频内容", ShadowToast.getTextOfLatestToast())

        waitFor { (view(R.id.tv_play_version) as TextView).text.toString() == "普通话朗读" }
        // 切换 offers the audio versions.
        view(R.id.tv_change).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(listen.childFragmentManager.findFragmentByTag("SjAudioVersionDialog"))

        // 播放 loads this version's chapters and plays the chapter being read; tapping again pauses.
        view(R.id.play_pause).performClick()
        waitFor { (view(R.id.tv_title) as TextView).text.toString() == "正在播放：马太福音第1章" }
        assertEquals(1005, service.currentPlayVO!!.chapterId)
        view(R.id.play_pause).performClick()
        waitFor { reader.lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED }
        // 下一章 plays the book's next chapter.
        view(R.id.iv_next).performClick()
        waitFor { (view(R.id.tv_title) as TextView).text.toString() == "正在播放：马太福音第2章" }
        // After the book's last chapter the next book's first one plays.
        waitFor { (view(R.id.tv_title) as TextView).text.toString() == "正在播放：马可福音第1章" }
    }
}
