/*
 * Extension helpers that classify a PlaybackStateCompat by grouping its state codes, test its
 * action bitmask, name its state and estimate its live position. MusicViewModel.playOrPause relies
 * on isPauseEnabled and isPlayEnabled to decide whether a toggle may be sent.
 */
package com.zentaro.shengjing.player

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

/**
 * 是否准备完成
 */
fun PlaybackStateCompat.isPrepared(): Boolean {
    return state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED
}

/**
 * 是否正在播放
 */
fun PlaybackStateCompat.isPlaying(): Boolean {
    return ( state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING)
}

fun PlaybackStateCompat.isPause(): Boolean {
    return ( state == PlaybackStateCompat.STATE_PAUSED )
}

fun PlaybackStateCompat.isStop(): Boolean {
    return ( state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_ERROR)
}

fun PlaybackStateCompat.isPlayEnabled(): Boolean {
    // Because && binds tighter than ||, ACTION_PLAY alone is enough, while ACTION_PLAY_PAUSE
    // counts only in STATE_PAUSED; isPauseEnabled below follows the same shape for the buffering
    // and playing states.
    return ( (actions and PlaybackStateCompat.ACTION_PLAY) != 0L
            || (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && (state == PlaybackStateCompat.STATE_PAUSED) )
}

fun PlaybackStateCompat.isPauseEnabled(): Boolean {
    return ( (actions and PlaybackStateCompat.ACTION_PAUSE) != 0L
            || (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING) )
}

fun PlaybackStateCompat.isSkipToNextEnabled(): Boolean {
     return (actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L
}

fun PlaybackStateCompat.isSkipToPreviousEnabled(): Boolean {
    return (actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L
}

/**
 * Codes not listed, such as the connecting or skipping states, yield UNKNOWN_STATE.
 */
val PlaybackStateCompat.stateName : String
    get() = when(state) {
        PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
        PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
        PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
        PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
        PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
        PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
        PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
        PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
        else -> "UNKNOWN_STATE"
    }

// 计算当前的播放位置
val PlaybackStateCompat.currentPlayBackPosition: Long
    get() = if (state == PlaybackStateCompat.STATE_PLAYING) {
        (position + ((SystemClock.elapsedRealtime() - lastPositionUpdateTime) * playbackSpeed)).toLong()
    } else {
        // Outside STATE_PLAYING, buffering included, the stored position is returned. While
        // playing, it is advanced by elapsed time times speed; for example, position 10000 ms
        // updated 2000 ms ago at speed 1.5 gives 10000 + 3000 = 13000.
        position
    }
