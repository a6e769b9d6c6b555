/*
 * Exercises MusicService's playback rules by calling its media session callback directly, and
 * checks the guards PlayerActivity applies while nothing is playing. session() reaches the
 * callback by reflection, and play() sends it an onPlayFromSearch command carrying categoryType 2,
 * the book, the chapter position and month 0. The queue is read from chapters saved in the
 * database. They get there either through CategoryBookAudioActivity loading them from the server,
 * or through direct inserts with chosen audio urls. Results are observed on the service's fields,
 * the notification manager, the toasts, the play history table and the server's recorded player
 * errors.
 */
package com.zentaro.shengjing.jobs.audio

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.registerPcmDecoder
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Playing a category book through MusicService and the player screen. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * Supplies the server behind the shengjing.baseUrl property, whose audio files and chapter
     * lists these tests play.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = registerPcmDecoder()

    /**
     * Returns the saved play history for a category book. It can be null, which is why callers use
     * ?. until the service has written an entry.
     */
    private fun history(bookId: Int) = db { playHistoryDao().getCategoryBookPlayHistory(bookId) }

    /**
     * These service rules need no screen: the commands a screen would send go straight to the
     * session's callback (MediaSessionConnector).
     */
    private fun session(service: MusicService): MediaSessionCompat.Callback {
        // mImpl is a private field of MediaSessionCompat, so it is read by reflection. Renaming
        // that field in the support library would break every test here.
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(service.mSessionCompat)
        // The callback is whatever the service registered on its session, so calls on it run the
        // same code a connected screen's transport controls would reach.
        return impl.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(impl) as MediaSessionCompat.Callback
    }

    /**
     * The query string is fixed. The extras choose a category book (categoryType 2), the book, a
     * chapter position counted from 1, and month 0.
     */
    private fun play(service: MusicService, bookId: Int, chapterPosition: Int) = session(service).onPlayFromSearch("shengjing", Bundle().apply {
        putInt("categoryType", 2); putInt("bookId", bookId); putInt("chapterPosition", chapterPosition); putInt("month", 0)
    })

    @Test
    fun bookQueuePlaysWithNotificationHistoryAndNextChapter() {
        // Keeps the book screen from binding the media browser service, so the only MusicService
        // is the one built directly below.
        shadowOf(app).declareActionUnbindable("android.media.browse.MediaBrowserService")
        // The book's screen saves its chapter list, which the service's queue is read from.
        val intent = Intent(app, CategoryBookAudioActivity::class.java).putExtra("vo", AudioCategoryBookListVO(201, "信心系列", "", 1, 1))
        val list = Robolectric.buildActivity(CategoryBookAudioActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for all 3 rows means the chapter list has been saved to the database before the
        // service reads its queue.
        waitFor { list.adapter?.itemCount == 3 }
        val service = Robolectric.buildService(MusicService::class.java).create().get()

        // Position 1 is the book's first chapter, 2001. The service should then queue all 3
        // chapters of book 201.
        play(service, 201, 1)
        waitFor { service.currentPlayVO?.chapterId == 2001 && service.playQueue?.size == 3 }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor { shadowOf(notifications).allNotifications.isNotEmpty() }
        waitFor { history(201)?.chapterId == 2001 }
        // A pause takes the service out of the foreground; playing again puts it back.
        session(service).onPause()
        // Robolectric's shadow records whether the service left the foreground, which is the
        // observable effect of a pause here.
        waitFor { shadowOf(service).isForegroundStopped }
        session(service).onPlay()
        waitFor { !shadowOf(service).isForegroundStopped }
        // The notification's 下一曲 plays the next chapter of the queue; at the end of its 2 s tone
        // the one after it follows.
        shadowOf(notifications).allNotifications.last().actions.single { it.title == "下一曲" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2002, service.currentPlayVO!!.chapterId)
        // The second chapter's audio is a short tone. When it ends, the service moves on to 2003
        // without any command.
        waitFor { service.currentPlayVO?.chapterId == 2003 }
    }

    /**
     * Builds a chapter of the given book whose id is used twice in the constructor. Its title is
     * "第n篇" with position n, and it plays the given url.
     */
    private fun chapter(bookId: Int, id: Int, position: Int, url: String) =
        AudioChapterVO(id, 0, null, bookId, "测试书", "", 2, 0, 1, id, "第${position}篇", position, url, 0, "", 0, 0, 0)

    @Test
    fun singleModeRepeatsEpisodeAndTimeTimersStopPaidChapterRefusedErrorReported() {
        // The url is joined directly with "files/...", so the base url is expected to end with a
        // slash.
        val base = System.getProperty("shengjing.baseUrl")
        db {
            // Book 298 has a playable first chapter and a second chapter with an empty url. Book
            // 299's only chapter points at a file the server does not have.
            audioChapterDao().insertCategoryBookChapter(298, 0, listOf(chapter(298, 9801, 1, "${base}files/audio/tone1.wav"), chapter(298, 9802, 2, "")))
            audioChapterDao().insertCategoryBookChapter(299, 0, listOf(chapter(299, 9901, 1, "${base}files/audio/missing.wav")))
        }
        val service = Robolectric.buildService(MusicService::class.java).create().get()

        // The next chapter has no url (paid): skipping to it is refused.
        play(service, 298, 1)
        waitFor { service.currentPlayVO?.chapterId == 9801 }
        session(service).onSkipToNext()
        waitFor { ShadowToast.getTextOfLatestToast() == "下一章节收费" }
        // The refused skip leaves the current chapter unchanged.
        assertEquals(9801, service.currentPlayVO!!.chapterId)

        // Single mode with a two-episode timer: the chapter plays twice, then playback stops.
        session(service).onCustomAction(MusicService.PLAY_MODE_UPDATE, Bundle().apply { putInt("playMode", 2) })
        // A chapter-count timer of 2: the chapter plays twice before playback stops.
        session(service).onCustomAction(MusicService.MUSIC_TIMER_START, Bundle().apply {
            putInt("timerStatus", MusicService.TIMER_CHAPTER_POSITION); putInt("timerPosition", 2)
        })
        // After the first pass the count drops to 1. In single mode the same chapter, 9801, plays
        // again.
        waitFor { service.timerPosition == 1 }
        assertEquals(9801, service.currentPlayVO!!.chapterId)
        waitFor { ShadowToast.getTextOfLatestToast() == "播放完成" }
        // When the count runs out, the service shows 播放完成 and resets the timer status to TIMER_NO.
        assertEquals(MusicService.TIMER_NO, service.timerStatus)

        // A one-second play-time timer: when its countdown ends, playback stops.
        play(service, 298, 1)
        waitFor { service.currentPlayVO?.chapterId == 9801 }
        session(service).onCustomAction(MusicService.MUSIC_TIMER_START, Bundle().apply {
            putInt("timerStatus", MusicService.TIMER_PLAYP_TIME); putInt("timer", 1)
        })
        // After the one-second countdown, the service sets timer to -1 and timerStatus back to
        // TIMER_NO.
        waitFor { service.timer == -1 && service.timerStatus == MusicService.TIMER_NO }

        // A file the server doesn't have: the error is shown and reported to the server.
        play(service, 299, 1)
        waitFor { ShadowToast.getTextOfLatestToast() == "播放出错，请重新选择" }
        // The server keeps the errors it received in a private store, which is read by reflection.
        val store = backend.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(backend.server)
        val errors = store.javaClass.getDeclaredField("playerErrors").apply { isAccessible = true }.get(store) as Collection<*>
        // The report reaches the server asynchronously, so the test waits until any recorded error
        // mentions chapter id 9901.
        waitFor { errors.any { it.toString().contains("9901") } }
    }

    @Test
    fun playerScreenAsksToPlayFirstAndTogglesPlayMode() {
        // PlayerActivity needs a bindable MusicService to connect to.
        bindMusicService()
        val intent = Intent(app, PlayerActivity::class.java).putExtra("bookId", 201).putExtra("categoryType", 2).putExtra("chapterPosition", 1)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // A non-null playback state shows that the screen has connected to the service. Only then
        // do its click handlers have a state to check.
        waitFor { activity.lastPlaybackState != null }
        activity.findViewById<View>(R.id.tv_timer).performClick()
        assertEquals("请先收听书籍", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.iv_next).performClick()
        assertEquals("请先播放音频", ShadowToast.getTextOfLatestToast())
        val mode = activity.findViewById<TextView>(R.id.tv_play_mode)
        val before = mode.text.toString()
        mode.performClick()
        // The mode label switches between 顺序播放 and 单曲循环 whichever one it starts on, so the test
        // reads the label first.
        assertEquals(if (before == "顺序播放") "单曲循环" else "顺序播放", mode.text.toString())
    }
}
