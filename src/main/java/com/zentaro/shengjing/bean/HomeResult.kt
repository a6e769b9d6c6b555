/*
 * Wraps a list of HomeLoopVO entries under its single field, loop.
 */
package com.zentaro.shengjing.bean

data class HomeResult(
    val loop: List<HomeLoopVO>
)
