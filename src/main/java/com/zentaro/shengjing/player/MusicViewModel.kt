/*
 * Turns UI playback requests into transport-control commands through a MusicServiceConnectHelper,
 * and republishes that helper's playback state, extras and connection LiveData for observers.
 * play(vo) reads the latest PlaybackStateCompat to choose between resuming, pausing or starting a
 * new chapter. A new chapter is always requested by playFromSearch with the query "shengjing" and
 * a bundle of categoryType, bookId, chapterPosition and month. Most state-checking methods read
 * helper.playbackState.value with !!, so they expect the helper to have published a state before
 * they are called.
 */
package com.zentaro.shengjing.player

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

class MusicViewModel(private val helper: MusicServiceConnectHelper) :  ViewModel() {

    /**
     * The ViewModel takes the helper as a constructor argument, so this factory captures it and
     * builds a MusicViewModel for whatever class is requested.
     */
    class Factory(private val helper: MusicServiceConnectHelper) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MusicViewModel(helper) as T
        }
    }

    /**
     * These hold the helper's own LiveData objects, so observers receive the same updates the
     * helper publishes.
     */
    var lastPlaybackState: LiveData<PlaybackStateCompat> = helper.playbackState
    var extrasChanged: LiveData<Bundle?> = helper.extrasChanged
    var isConnect : LiveData<Boolean> = helper.isConnected

    /**
     * Chapters are compared by the key categoryType-bookId-chapterId. If the player is in
     * STATE_PLAYING with key 1-3-12 and vo also gives 1-3-12, the call pauses. If it is paused on
     * the same key, it resumes. If vo gives 1-3-13 instead, it requests the new chapter.
     */
    fun play(vo:AudioChapterVO){
        //获取最新的播放器状态
        if ( helper.playbackState.value == null || helper.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE) {
            // No state yet, or STATE_NONE, means nothing is loaded, so the chapter is requested
            // from scratch.
            val bundle = Bundle()
            bundle.putInt("categoryType", vo.categoryType)
            bundle.putInt("bookId", vo.bookId)
            bundle.putInt("chapterPosition", vo.chapterPosition)
            bundle.putInt("month", vo.chapterMonth)
            helper.transportControls.playFromSearch("shengjing", bundle)
            return
        }
        // Beyond STATE_NONE the state is expected to carry extras; setting the class loader lets
        // getParcelable rebuild the app's AudioChapterVO from the bundle.
        val extras = helper.playbackState.value!!.extras!!
        extras.classLoader = javaClass.classLoader
        if ( helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED){
            // The "vo" extra is the chapter the player currently holds; when it is absent, the
            // request is always treated as a new chapter.
            val oldVo = extras.getParcelable<AudioChapterVO>("vo")
            if (oldVo != null) {
                val oldKey =  "${oldVo.categoryType}-${oldVo.bookId}-${oldVo.chapterId}"
                val newKey = "${vo.categoryType}-${vo.bookId}-${vo.chapterId}"
                if (oldKey == newKey){
                    helper.transportControls.play()
                }else{
                    val bundle = Bundle()
                    bundle.putInt("categoryType", vo.categoryType)
                    bundle.putInt("bookId", vo.bookId)
                    bundle.putInt("chapterPosition", vo.chapterPosition)
                    bundle.putInt("month", vo.chapterMonth)
                    helper.transportControls.playFromSearch("shengjing", bundle)
                    return
                }
            }else{
                val bundle = Bundle()
                bundle.putInt("categoryType", vo.categoryType)
                bundle.putInt("bookId", vo.bookId)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putInt("month", vo.chapterMonth)
                helper.transportControls.playFromSearch("shengjing", bundle)
                return
            }
            // Same chapter while paused: play() has been sent and nothing else is done.
            return
        }
        if ( helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING){
            val oldVo = extras.getParcelable<AudioChapterVO>("vo")
            if (oldVo != null) {
                val oldKey =  "${oldVo.categoryType}-${oldVo.bookId}-${oldVo.chapterId}"
                val newKey = "${vo.categoryType}-${vo.bookId}-${vo.chapterId}"
                if (oldKey == newKey){
                    helper.transportControls.pause()
                }else{
                    val bundle = Bundle()
                    bundle.putInt("categoryType", vo.categoryType)
                    bundle.putInt("bookId", vo.bookId)
                    bundle.putInt("chapterPosition", vo.chapterPosition)
                    bundle.putInt("month", vo.chapterMonth)
                    helper.transportControls.playFromSearch("shengjing", bundle)
                    return
                }
            }else{
                val bundle = Bundle()
                bundle.putInt("categoryType", vo.categoryType)
                bundle.putInt("bookId", vo.bookId)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putInt("month", vo.chapterMonth)
                helper.transportControls.playFromSearch("shengjing", bundle)
                return
            }
            return
        }

        // Any other state, such as stopped, error or buffering, falls through to a fresh request,
        // so a call during buffering sends a new request even for the same chapter rather than
        // pausing it.
        val bundle = Bundle()
        bundle.putInt("categoryType", vo.categoryType)
        bundle.putInt("bookId", vo.bookId)
        bundle.putInt("chapterPosition", vo.chapterPosition)
        bundle.putInt("month", vo.chapterMonth)
        helper.transportControls.playFromSearch("shengjing", bundle)
    }

    /**
     * Forwards a caller-built bundle with the same "shengjing" query that play(vo) uses.
     */
    fun playFromSearch(bundle: Bundle){
        helper.transportControls?.let { transportControls ->
            transportControls.playFromSearch("shengjing", bundle)
        }
    }

    /**
     * Acts only in STATE_PLAYING; unlike playOrPause, it leaves a buffering player alone.
     */
    fun pause() {
        if ( helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING ) {
            helper.transportControls?.let { transportControls ->
                transportControls.pause()
            }
        }
    }

    /**
     * Resumes only from STATE_PAUSED and does not check isPlayEnabled.
     */
    fun play() {
        if ( helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED ) {
            helper.transportControls?.let { transportControls ->
                transportControls.play()
            }
        }
    }

    /**
     * Pauses when playing or buffering and resumes when paused. Each branch also needs its action
     * enabled (isPauseEnabled, isPlayEnabled); otherwise nothing is sent.
     */
    fun playOrPause() {
        if ( (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_BUFFERING
                    || helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING)
            && helper.playbackState.value!!.isPauseEnabled()) {
            helper.transportControls?.let { transportControls ->
                transportControls.pause()
            }
        } else if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED
            && helper.playbackState.value!!.isPlayEnabled()) {
            helper.transportControls?.let { transportControls ->
                transportControls.play()
            }
        }
    }

    /**
     * Skips the command when the state is already none, stopped or error, the same set that
     * isStop() tests.
     */
    fun stop() {
        if (helper.playbackState.value!!.state != PlaybackStateCompat.STATE_NONE &&
            helper.playbackState.value!!.state != PlaybackStateCompat.STATE_STOPPED &&
            helper.playbackState.value!!.state != PlaybackStateCompat.STATE_ERROR) {
            helper.transportControls?.let { transportControls ->
                transportControls.stop()
            }
        }
    }

    /**
     * The position goes to seekTo unchanged and play follows, so seeking while paused also resumes
     * playback.
     */
    fun seekTo(progress:Long) {
        helper.transportControls?.let { transportControls ->
            transportControls.seekTo(progress)
            transportControls.play()
        }
    }

    fun skipToPrevious() {
        helper.transportControls?.let { transportControls ->
            transportControls.skipToPrevious()
        }
    }

    fun skipToNext() {
        helper.transportControls?.let { transportControls ->
            transportControls.skipToNext()
        }
    }

    fun sendCustomAction(action:String,bundle:Bundle?){
        helper.transportControls?.let { transportControls ->
            transportControls.sendCustomAction(action,bundle)
        }
    }



}
