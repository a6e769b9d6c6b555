/*
 * Mutable data holder with integer type, position and time, plus a name.
 */
package com.zentaro.shengjing.bean.vo

data class TimerVO(
    var type: Int,
    var name: String,
    var position: Int,
    var time: Int
)
