/*
 * Pairs a month number with its name, kept intact under code shrinking.
 */
package com.zentaro.shengjing.bean.vo

import androidx.annotation.Keep

@Keep
data class MonthSelectVO(
    val month: Int, //月份
    val name: String //名称
)
