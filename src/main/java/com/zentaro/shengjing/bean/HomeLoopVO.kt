/*
 * Holds one loop entry as four plain string fields: id, image, type and url.
 */
package com.zentaro.shengjing.bean

data class HomeLoopVO(
    val id: String,
    val image: String,
    val type: String,
    val url: String
)
