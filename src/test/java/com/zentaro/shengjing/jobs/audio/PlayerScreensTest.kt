/*
 * Checks that the book screen, the Bible chapter screen and the player screen send their commands
 * to a bound MusicService and update their views from what it reports. setUp binds the service
 * before each test and keeps it in service. Tests then read service state directly: the timer, and
 * the loudness enhancer by reflection. openBook opens book 201 and returns only once its three
 * chapters are listed and the screen has a playback state. That makes sure the chapter list is
 * saved for the service's queue and the screen is connected. The long player test runs its steps
 * in order, and each step starts from the playback state the previous one left.
 */
package com.zentaro.shengjing.jobs.audio

import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.lrc.LrcView
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.testing.BackendRule
import com.zentaro.shengjing.testing.bindMusicService
import com.zentaro.shengjing.testing.db
import com.zentaro.shengjing.testing.registerPcmDecoder
import com.zentaro.shengjing.testing.waitFor
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity
import com.zentaro.shengjing.ui.audio.SjBookAudioActivity
import com.zentaro.util.UtilSPutil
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
import org.robolectric.shadows.ShadowDialog

/** The screens send their commands to MusicService and follow what it plays. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    /**
     * Serves the chapter lists, lyrics and short audio tones these screens play.
     */
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before every test. Tests read it for state that the screens only show
     * indirectly.
     */
    private lateinit var service: MusicService

    @Before
    fun setUp() {
        registerPcmDecoder()
        service = bindMusicService().get()
    }

    /**
     * Waits for a bound view holder at adapter position i and returns its item view. Rows appear
     * only after asynchronous loads.
     */
    private fun RecyclerView.row(i: Int): View {
        waitFor { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The book's screen, which saves the chapter list that the service's queue is read from. */
    private fun openBook(): Pair<CategoryBookAudioActivity, RecyclerView> {
        val intent = Intent(app, CategoryBookAudioActivity::class.java).putExtra("vo", AudioCategoryBookListVO(201, "信心系列", "", 1, 1))
        val book = Robolectric.buildActivity(CategoryBookAudioActivity::class.java, intent).setup().get()
        val list = book.findViewById<RecyclerView>(R.id.recycler_view)
        // The playback state is checked too: clicks on the screen reach the service only once it
        // is connected.
        waitFor { list.adapter?.itemCount == 3 && book.lastPlaybackState != null }
        return book to list
    }

    @Test
    fun bookMiniPlayerShowsTheTappedChapterPausesAndSkips() {
        val (book, list) = openBook()
        fun text(id: Int) = book.findViewById<TextView>(id).text.toString()

        list.row(0).performClick()
        // Tapping row 0 plays the first chapter. The mini player becomes visible once the service
        // reports that chapter's title.
        waitFor { book.findViewById<View>(R.id.rl_bottom_player).visibility == View.VISIBLE && text(R.id.tv_play_chapter_title) == "信心的起点" }
        assertEquals("信心系列", text(R.id.tv_play_book_title))
        book.findViewById<View>(R.id.iv_play_status).performClick()
        waitFor { book.lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED }
        // The play-status icon switches to its play image while paused. The check uses the
        // drawable's resource id.
        assertEquals(R.mipmap.bottom_play_control_play, shadowOf(book.findViewById<ImageView>(R.id.iv_play_status).drawable).createdFromResId)
        book.findViewById<View>(R.id.iv_play_next).performClick()
        // Skipping from the first chapter plays the second, 在等候中.
        waitFor { text(R.id.tv_play_chapter_title) == "在等候中" }
    }

    @Test
    fun bibleChaptersMarkTheLastPlayedOneAndTheOnePlaying() {
        // This play history entry is what makes the chapter grid mark row 1, the second chapter,
        // as 上次播放.
        db { playHistoryDao().insertAll(PlayHistoryVO(0, 1, 1, 103, "", 1, 1006, 2, 0, System.currentTimeMillis())) }
        val intent = Intent(app, SjBookAudioActivity::class.java).putExtra("id", 1).putExtra("title", "普通话朗读")
        val activity = Robolectric.buildActivity(SjBookAudioActivity::class.java, intent).setup().get()
        val chapters = activity.supportFragmentManager.fragments.single { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.recycler_chapter)
        fun mark(i: Int) = chapters.row(i).findViewById<TextView>(R.id.tv_title).text.toString()
        waitFor { mark(1) == "2\n上次播放" }

        // A chapter opens the player, which plays it; the list marks it while it plays.
        chapters.row(0).performClick()
        // The player must be built from the intent the chapter click recorded. The chapter plays
        // only then, which is what lets the list mark it 播放中.
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        waitFor { mark(0) == "1\n播放中" }
    }

    @Test
    fun playerShowsTimesLyricsAndProgress_backPauseTimerSpeedVolumeForwardChapterListAndPrevious() {
        // Opening the book first saves its chapter list, which the player's queue is read from.
        openBook()
        val intent = Intent(app, PlayerActivity::class.java).putExtra("bookId", 201).putExtra("categoryType", 2)
            .putExtra("chapterPosition", 1).putExtra("isPlay", true)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        fun text(id: Int) = player.findViewById<TextView>(id).text.toString()
        // The title joins book and chapter titles. The first chapter's tone lasts 2 s, so the end
        // time reads 00:02.
        waitFor { text(R.id.tv_title) == "信心系列信心的起点" && text(R.id.tv_end_time) == "00:02" }
        val seek = player.findViewById<SeekBar>(R.id.seek_song_touch)
        // The wait covers both loaded lyrics and advancing progress, so the position is non-zero
        // before the step back.
        waitFor { player.findViewById<LrcView>(R.id.lrc_view).hasLrc() && seek.progress > 0 }

        // 15 s back from under 15 s starts the chapter over.
        val before = player.lastPlaybackState!!.lastPositionUpdateTime
        player.findViewById<View>(R.id.iv_retreat).performClick()
        // Going back from under 15 s restarts the chapter. A newer position update with a position
        // under 200 ms shows that the restart happened.
        waitFor { player.lastPlaybackState!!.run { state == PlaybackStateCompat.STATE_PLAYING && lastPositionUpdateTime > before && position < 200 } }

        player.findViewById<View>(R.id.play_pause).performClick()
        waitFor { player.lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED }

        // A 10-minute timer counts down on the service and the screen shows it.
        player.findViewById<View>(R.id.tv_timer).performClick()
        // Row 0 of the timer dialog is the 10-minute option.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycle_time_view).row(0).performClick()
        waitFor { text(R.id.tv_timer).endsWith("后关闭") }
        // The service counts the timer down in seconds from 600, so it should lie between 1 and
        // 600.
        assertTrue(service.timer in 1..600)

        // The chosen speed is kept in preferences.
        player.findViewById<View>(R.id.tv_speed).performClick()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view).row(3).performClick()
        assertEquals("X1.5倍速", text(R.id.tv_speed))
        // Row 3 shows X1.5倍速, and the choice is stored as 4 under speedType.
        assertEquals(4, UtilSPutil.getInstance(app).getInt("speedType", -1))

        // The volume dialog sets the music stream's volume up to its maximum and the player's gain above it.
        player.findViewById<View>(R.id.tv_sound).performClick()
        val volume = ShadowDialog.getLatestDialog().findViewById<Slider>(R.id.seekBar)
        // Setting the slider to 50 sets the music stream volume, which then reads 5.
        volume.value = 50f
        assertEquals(5, app.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))
        volume.value = volume.valueTo
        val enhancer = MusicService::class.java.getDeclaredField("mLoudnessEnhancer").apply { isAccessible = true }
        // At the slider's maximum, the service's private loudness enhancer is set to a target gain
        // of 1500.
        waitFor { (enhancer.get(service) as LoudnessEnhancer).targetGain == 1500f }

        // 15 s forward passes the end of the chapter: the next one plays.
        player.findViewById<View>(R.id.iv_speed).performClick()
        // Forward 15 s from a 2 s chapter passes its end, so the second chapter plays.
        waitFor { text(R.id.tv_title) == "信心系列在等候中" }

        // The chapter list dialog plays the chapter picked in it.
        player.findViewById<View>(R.id.tv_play_list).performClick()
        // Runs the fragment transaction that shows the dialog, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val chapters = (player.supportFragmentManager.findFragmentByTag("CategoryBookChapterDialog") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { chapters.adapter?.itemCount == 3 }
        // Row 2 is the third chapter, 信心与行动.
        chapters.row(2).performClick()
        waitFor { text(R.id.tv_title) == "信心系列信心与行动" }
        // Previous steps back one chapter in the queue, from the third to the second.
        player.findViewById<View>(R.id.iv_previous).performClick()
        waitFor { text(R.id.tv_title) == "信心系列在等候中" }
    }
}
