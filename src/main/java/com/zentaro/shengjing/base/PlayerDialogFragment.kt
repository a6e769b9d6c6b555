/*
 * Dialog fragment that listens to MusicViewModel streams and exposes them as overridable notify
 * callbacks, so a dialog can follow playback, sleep-timer events and the service connection. Setup
 * happens in onActivityCreated: the view model is built from the shared service connection helper,
 * then three observers feed lastPlaybackState, currentPlayChapter and the hook methods.
 * updatePlaybackState routes each playback state to at most one hook. Here both play and pause
 * hand subclasses the parcelled chapter and its totalTime. Hooks are marked @CallSuper, so
 * overrides must call super.
 */
package com.zentaro.shengjing.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_NONE
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_REWINDING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import android.text.TextUtils
import android.util.Log
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.player.MusicServiceConnectHelper
import com.zentaro.shengjing.player.MusicViewModel

/**
 * Open rather than abstract, so it can be shown as is, with every hook left at its logging
 * default.
 */
open class PlayerDialogFragment : DialogFragment() {

    /**
     * Set in onActivityCreated; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MusicViewModel

    private val TAG = javaClass.simpleName

    /**
     * Only updated by states whose extras carry sourceId 888; other states still go through
     * updatePlaybackState.
     */
    var lastPlaybackState: PlaybackStateCompat? = null

    /**
     * Read from the "vo" entry of that same state, so it turns null when such a state lacks a
     * chapter.
     */
    var currentPlayChapter: AudioChapterVO? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the application context reaches the helper, so the connection is not bound to the
        // hosting activity.
        activity?.applicationContext!!.let { context ->
            val musicServiceConnection = MusicServiceConnectHelper.getInstance(context)
            val factory = MusicViewModel.Factory(musicServiceConnection)
            // The provider reuses any MusicViewModel already stored for this dialog, and calls the
            // factory only the first time.
            viewModel = ViewModelProvider(this, factory).get(MusicViewModel::class.java)

            // Observers are bound to viewLifecycleOwner, so they are removed with the dialog's
            // view and registered again when onActivityCreated next runs.
            viewModel.isConnect.observe(viewLifecycleOwner) { isConnect ->
                if (isConnect) {
                    notifyServiceConnected()
                }
            }
            viewModel.extrasChanged.observe(viewLifecycleOwner, Observer { bundle ->
                bundle?.apply {
                    // "model" picks the timer event; other values are ignored, and absent timer,
                    // timerPosition or timerStatus keys read as 0.
                    val model = this["model"] as String
                    if (TextUtils.equals(model, "MUSIC_TIMER_START")) {
                        notifyTimer(getInt("timer"), getInt("timerPosition"), getInt("timerStatus"))
                    } else if (TextUtils.equals(model, "MUSIC_TIMER_STOP")) {
                        notifyTimerStop()
                    }
                }
            })
            viewModel.lastPlaybackState.observe(viewLifecycleOwner) { state ->

                val extras = state.extras
                // States without extras skip the bookkeeping below but are still dispatched.
                if (extras != null) {
                    val sourceId = extras.get("sourceId")
                    if (sourceId == 888){//only states from our own source
                        lastPlaybackState = state

                        // Setting the class loader lets the Bundle find AudioChapterVO when it
                        // unparcels "vo".
                        extras.classLoader = javaClass.classLoader
                        currentPlayChapter =
                            extras.getParcelable<AudioChapterVO>("vo")

                        // One-shot per instance: the flag stays true for the dialog's lifetime, so
                        // notifyInit is not repeated after a view rebuild.
                        if (!isNotifyInit) {
                            isNotifyInit = true
                            notifyInit()
                        }
                    }
                }


                // Called for every observed state, whether or not it passed the sourceId check.
                updatePlaybackState(state)
                Log.d("aaa","PlayerBaseFragment========嘎嘎嘎")
            }
        }
    }

    private var isNotifyInit = false


    @CallSuper
    protected open fun notifyServiceConnected() {
        Log.d("bbb","$TAG------notifyServiceConnected")
    }

    @CallSuper
    protected open fun notifyInit() {

    }

    @CallSuper
    protected open fun notifyLoadPlayQueue() {
        Log.d("aaa","$TAG------notifyLoadPlayQueue")
    }

    @CallSuper
    protected open fun notifyRewinding(chapterVO: AudioChapterVO) {
        Log.d("aaa","$TAG------notifyRewinding")
    }

    @CallSuper
    protected open fun notifyLoading() {
        Log.d("aaa","$TAG------notifyLoading")
    }

    @CallSuper
    protected open fun notifyProgress(total: Long, progress: Long) {


    }

    @CallSuper
    protected open fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {

        Log.d("aaa","$TAG------notifyPlay")
    }

    @CallSuper
    protected open fun notifyPause(vo: AudioChapterVO,duration: Long) {

        Log.d("aaa","$TAG------notifyPause")
    }

    @CallSuper
    protected open fun notifyStop() {

        Log.d("aaa","$TAG------notifyStop")
    }

    /**
     * Private, so subclasses see an error only through notifyStop.
     */
    private fun notifyError() {
        Log.d("aaa","$TAG------notifyError")

        notifyStop()
    }

    @CallSuper
    protected open fun notifyTimer(time: Int, timerPosition: Int, timerStatus: Int) {

        Log.d("aaa","$TAG------notifyTimer-----${time}-------------$timerPosition==================$timerStatus")
    }

    @CallSuper
    protected open fun notifyTimerStop() {

        Log.d("aaa","$TAG------notifyTimerStop")

    }


    /**
     * Turns one PlaybackStateCompat code into one hook call; codes not handled here, such as fast
     * forwarding or skipping, are dropped.
     */
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        state ?: return
        Log.d("aaa","updatePlaybackState===" + state.state)

        when (state.state) {
            STATE_NONE, STATE_STOPPED -> {
                notifyStop()
            }
            STATE_PAUSED -> {
                // Example: extras {totalTime=240000, vo=chapter} give notifyPause(chapter,
                // 240000). Null or empty extras, or no "vo" entry, give no pause callback, and a
                // missing totalTime reads as 0.
                val extras = state.extras ?: return
                if (extras.isEmpty) {
                    return
                }
                extras.classLoader = javaClass.classLoader
                val totalTime = extras.getLong("totalTime")
                extras.getParcelable<AudioChapterVO>("vo")?.apply {
                    notifyPause(this,totalTime)
                }
            }
            // Same extraction as pause, but the result goes to notifyPlay.
            STATE_PLAYING -> {
                val extras = state.extras ?: return
                if (extras.isEmpty) {
                    return
                }
                extras.classLoader = javaClass.classLoader
                val totalTime = extras.getLong("totalTime")
                extras.getParcelable<AudioChapterVO>("vo")?.apply {
                    notifyPlay(this, totalTime)
                }
            }

            STATE_BUFFERING -> {
                notifyLoading()
            }
            STATE_ERROR -> {
                notifyError()
            }
            STATE_REWINDING -> {//快退
                // Only a "vo" chapter is read; no duration is passed for rewinding.
                val extras = state.extras ?: return
                if (extras.isEmpty) {
                    return
                }
                extras.classLoader = javaClass.classLoader

                extras.getParcelable<AudioChapterVO>("vo")?.apply {
                    notifyRewinding(this)
                }
            }
        }
    }


}
