package com.zentaro.shengjing.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentaro.base.CustomToast

/**
 * Runs on the main thread what TimerCountdownTask asks of the service from its Timer thread.
 */
class ServiceHandler(private val service: MusicService) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // The play-time countdown reached zero: playback stops and clients see the timer end.
            MSG_TIMER_END -> service.run {
                timerStatus = MusicService.TIMER_NO
                timer = -1
                timerPosition = 0
                updateTimerStatus(MusicService.MUSIC_TIMER_STOP, timer, timerPosition, timerStatus)
                musicStop()
                CustomToast.makeText(this, "播放完成").show()
            }
        }
    }

    companion object {
        const val MSG_TIMER_END = 1
    }
}
