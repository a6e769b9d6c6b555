/*
 * Pairs a speed float with its type code and title.
 */
package com.zentaro.shengjing.bean.vo

data class SpeedVO(val type: Int, val speed: Float, val title: String)
