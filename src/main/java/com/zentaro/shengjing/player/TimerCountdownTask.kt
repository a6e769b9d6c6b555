package com.zentaro.shengjing.player

import java.util.TimerTask

/**
 * The play-time timer, run once a second on MusicService's Timer thread. service.timer holds the
 * seconds left; each tick reports them to clients and counts one down. At zero the task ends and
 * ServiceHandler stops playback on the main thread.
 */
class TimerCountdownTask(private val service: MusicService) : TimerTask() {

    override fun run() {
        service.run {
            if (timer <= 0) {
                cancel()
                handler.sendEmptyMessage(ServiceHandler.MSG_TIMER_END)
                return
            }
            updateTimerStatus(MusicService.MUSIC_TIMER_START, timer, timerPosition, timerStatus)
            timer--
        }
    }
}
