/*
 * Base activity for screens that control audio playback. It reaches the music service through a
 * MusicViewModel built on MusicServiceConnectHelper. It watches three LiveData streams: connection
 * state, timer extras and playback state. It turns them into overridable notify callbacks for
 * subclasses. Playback states tagged with source 888 also update lastPlaybackState and
 * currentPlayAudioChapterVO. Those fields decide how openPlayActivity launches PlayerActivity, and
 * whether the skip commands run. The play, pause, seek and skip methods hand each command to the
 * view model.
 */
package com.zentaro.shengjing.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.player.MusicServiceConnectHelper
import com.zentaro.shengjing.player.MusicViewModel
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.util.UtilIntent

abstract class PlayerBaseActivity : BaseActivity() {

    private lateinit var viewModel: MusicViewModel
    /**
     * Guards notifyInit so it runs once per activity instance, on the first playback state from
     * source 888.
     */
    private var isNotifyInit = false
    private val TAG = this.javaClass.simpleName
    /**
     * Written only by states from source 888; openPlayActivity, skipToPrevious and skipToNext read
     * it.
     */
    var lastPlaybackState: PlaybackStateCompat? = null
    // 当前播放的对象
    var currentPlayAudioChapterVO: AudioChapterVO? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, and the factory gets the helper using the
        // application context.
        viewModel = ViewModelProvider(
            this,
            MusicViewModel.Factory(
                MusicServiceConnectHelper.getInstance(
                    applicationContext
                )
            )
        )[MusicViewModel::class.java]
        viewModel.isConnect.observe(this) {
            if (it) {
                notifyServiceConnected()
            } else {
                Log.d("bbb", "没有链接上")
            }
        }

        // Each non-null extras bundle must hold a String under "model"; model values other than
        // the two below are ignored.
        viewModel.extrasChanged.observe(this) {
            if (it != null) {
                Log.d("aaa", "定时数据=========$it")
                when (it.get("model") as String) {
                    // 开始
                    "MUSIC_TIMER_START" -> {
                        notifyTimer(
                            it.getInt("timer"),
                            it.getInt("timerPosition"),
                            it.getInt("timerStatus")
                        )
                    }
                    // 停止
                    "MUSIC_TIMER_STOP" -> {
                        notifyTimerStop()
                    }
                }
            }
        }

        // 播放状态
        viewModel.lastPlaybackState.observe(this) {
            // only states coming from the player screen source (888) update the current chapter
            if (it.extras != null && it.extras!!.get("sourceId") == 888) {
                Log.d("aaa", "Bundle======" + it.extras)
                lastPlaybackState = it
                // The class loader must be set before getParcelable, so AudioChapterVO can be
                // unparcelled from the bundle.
                it.extras!!.classLoader = javaClass.classLoader
                val vo = it.extras!!.getParcelable<AudioChapterVO>("vo")
                // If the bundle has no "vo", this clears the current chapter to null.
                currentPlayAudioChapterVO = vo
                if (!isNotifyInit) {
                    isNotifyInit = true
                    notifyInit()
                }
            }
            // Runs for every state, whatever its source, so the notify callbacks fire even when
            // the fields above stay unchanged.
            updatePlaybackState(it)
        }
    }

    private fun aaa() {
        Log.d("bbb", "链接上了")
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    /**
     * The notify hooks below are for subclasses to override; by default most of them only log.
     */
    protected open fun notifyServiceConnected() {
        Log.d("bbb", "$TAG------notifyServiceConnected")
    }

    protected open fun notifyInit() {
    }

    protected open fun notifyRewinding(chapterVO: AudioChapterVO) {
        Log.d("aaa", "$TAG------notifyRewinding")
    }

    protected open fun notifyLoading() {
        Log.d("aaa", "$TAG------notifyLoading")
    }

    protected open fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPlay")
    }

    protected open fun notifyPause() {
        Log.d("aaa", "$TAG------notifyPause")
    }

    /**
     * Clears the current chapter, so a subclass that overrides this should call super to keep that
     * behaviour.
     */
    protected open fun notifyStop() {
        Log.d("aaa", "$TAG------notifyStop")
        currentPlayAudioChapterVO = null
    }

    protected open fun notifyProgress(total: Long, progress: Long) {
    }

    /**
     * Not open: an error is always handled as a stop, through the overridable notifyStop.
     */
    protected fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")//错误时，当停止 使用
        notifyStop()
    }

    protected open fun notifyTimer(time: Int, timerPosition: Int, timerStatus: Int) {
        Log.d(
            "aaa",
            "$TAG------notifyTimer-----${time}-------------${timerPosition}==================${timerStatus}"
        )
    }

    protected open fun notifyTimerStop() {
        Log.d("aaa", "$TAG------notifyTimerStop")//计时器关闭状态
    }


    /**
     * Maps each playback state to one callback; states with no branch, such as fast forwarding, do
     * nothing.
     */
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        when (state.state) {
            PlaybackStateCompat.STATE_BUFFERING -> {//音频缓冲中
                notifyLoading()
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                val extras = state.extras
                // A playing state without extras, or without a "vo", fires no callback; a missing
                // totalTime reads as 0.
                if (extras == null || extras.isEmpty) {
                    return
                }
                extras.classLoader = javaClass.classLoader
                val totalTime = extras.getLong("totalTime")
                val vo = extras.getParcelable<AudioChapterVO>("vo")
                if (vo != null) {
                    notifyPlay(vo, totalTime)
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {//暂停时
                notifyPause()
            }
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {//停止时
                notifyStop()
            }
            // Connecting is matched on purpose but produces no callback.
            PlaybackStateCompat.STATE_CONNECTING -> {
            }
            PlaybackStateCompat.STATE_REWINDING -> {
                val extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                // Same class loader step as in the observer, needed before reading the chapter.
                extras.classLoader = javaClass.classLoader
                val vo = extras.getParcelable<AudioChapterVO>("vo")
                if (vo != null) {
                    notifyRewinding(vo)
                }
            }
            PlaybackStateCompat.STATE_ERROR -> {//错误时
                notifyError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d("ddd", "onResume")
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Each control method below passes straight to the view model, which talks to the service.
     */
    fun play(vo: AudioChapterVO) {
        viewModel.play(
             vo
        )
    }

    /**
     * Opens PlayerActivity from the bottom. The flag "isPlay" is false only when the active
     * chapter is the one requested. In that case the player screen shows the current playback
     * instead of restarting it.
     */
    fun openPlayActivity(vo: AudioChapterVO) {
        // Only buffering, playing and paused count as active; any other state, or no state yet,
        // opens with isPlay true.
        if (lastPlaybackState != null && (lastPlaybackState!!.state == STATE_BUFFERING
                    || lastPlaybackState!!.state == STATE_PLAYING
                    || lastPlaybackState!!.state == STATE_PAUSED)
        ) {
            if (lastPlaybackState!!.extras != null) {
                lastPlaybackState!!.extras!!.classLoader = javaClass.classLoader
                val playingVO = lastPlaybackState!!.extras!!.getParcelable<AudioChapterVO>("vo")
                // Building the string key means a chapter matches only when categoryType,
                // bookId and chapterId are all equal. Extras without a chapter start it playing.
                if (playingVO != null && ("${playingVO.categoryType}" + "-" + "${playingVO.bookId}" + "-" + "${playingVO.chapterId}" == ("${vo.categoryType}" + "-" + "${vo.bookId}" + "-" + "${vo.chapterId}"))) {
                    var bundle = Bundle()
                    bundle.putInt("bookId", vo.bookId)
                    bundle.putInt("categoryType", vo.categoryType)
                    bundle.putInt("versionId", vo.versionId)
                    bundle.putInt("chapterPosition", vo.chapterPosition)
                    // The chapter's chapterMonth is sent under the key "month".
                    bundle.putInt("month", vo.chapterMonth)
                    bundle.putBoolean("isPlay", false)
                    UtilIntent.intentDIYBottomToTop(
                        mActivity,
                        PlayerActivity::class.java,
                        bundle
                    )
                } else {
                    var bundle = Bundle()
                    bundle.putInt("bookId", vo.bookId)
                    bundle.putInt("categoryType", vo.categoryType)
                    bundle.putInt("versionId", vo.versionId)
                    bundle.putInt("chapterPosition", vo.chapterPosition)
                    bundle.putInt("month", vo.chapterMonth)
                    bundle.putBoolean("isPlay", true)
                    UtilIntent.intentDIYBottomToTop(
                        mActivity,
                        PlayerActivity::class.java,
                        bundle
                    )
                }
            } else {
                // Active state but no extras: the chapter cannot be compared, so it opens with
                // isPlay true.
                var bundle = Bundle()
                bundle.putInt("bookId", vo.bookId)
                bundle.putInt("categoryType", vo.categoryType)
                bundle.putInt("versionId", vo.versionId)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putInt("month", vo.chapterMonth)
                bundle.putBoolean("isPlay", true)
                UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
            }
        } else {
            // Nothing is active, so the requested chapter is opened with isPlay true.
            var bundle = Bundle()
            bundle.putInt("bookId", vo.bookId)
            bundle.putInt("categoryType", vo.categoryType)
            bundle.putInt("versionId", vo.versionId)
            bundle.putInt("chapterPosition", vo.chapterPosition)
            bundle.putInt("month", vo.chapterMonth)
            bundle.putBoolean("isPlay", true)
            UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
        }
    }

    fun play() {
        viewModel.play()
    }

    fun pause() {
        viewModel.pause()
    }

    fun playOrPause() {
        viewModel.playOrPause()
    }

    fun stop() {
        viewModel.stop()
    }

    fun playFromSearch(bundle: Bundle) {
        viewModel.playFromSearch(bundle)
    }

    fun seekTo(progress: Long) {
        viewModel.seekTo(progress)
    }

    fun skipToPrevious() {
        // Skipping is allowed only while buffering, playing or paused; otherwise, or before any
        // state from source 888, a toast asks the user to play audio first.
        if (lastPlaybackState != null) {
            if (lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING
                || lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING
                || lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                viewModel.skipToPrevious()
            } else {
                showToast("请先播放音频")
            }
        } else {
            showToast("请先播放音频")
        }
    }


    fun skipToNext() {
        // Same rule as skipToPrevious.
        if (lastPlaybackState != null) {
            if  (lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING
                || lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING
                || lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                viewModel.skipToNext()
            } else {
                showToast("请先播放音频")
            }
        } else {
            showToast("请先播放音频")
        }
    }

    /**
     * The action and the optional bundle are passed to the view model unchanged.
     */
    fun sendCustomAction(action: String, bundle: Bundle?) {
        viewModel.sendCustomAction(action, bundle)
    }


}
