/*
 * Contract for the stop, next and previous playback commands.
 */
package com.zentaro.shengjing.player

import com.google.android.exoplayer2.Player

interface MusicControlDispatcher {

    fun stop(player: Player)

    fun next()

    fun previous()

}
