/*
 * Pairs an EveryDayGospelResult with an image string; data class equality compares both fields.
 */
package com.zentaro.shengjing.bean.result

data class HomeDataResult(
    val gospel: EveryDayGospelResult,
    val image: String
)
