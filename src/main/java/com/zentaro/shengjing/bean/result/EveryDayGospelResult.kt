/*
 * Holds a content string with its integer position and its chapter and book titles.
 */
package com.zentaro.shengjing.bean.result

data class EveryDayGospelResult(
    val content: String,
    val position: Int,
    val chapterTitle: String,
    val bookTitle: String
)
