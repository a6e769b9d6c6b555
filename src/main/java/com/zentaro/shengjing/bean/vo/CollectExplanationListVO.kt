/*
 * Immutable record of book and chapter ids and titles, plus an id.
 */
package com.zentaro.shengjing.bean.vo

data class CollectExplanationListVO(
    val bookId: Int,
    val bookTitle: String,
    val chapterId: Int,
    val chapterTitle: String,
    val id: Int
)
