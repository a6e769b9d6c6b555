/*
 * Describes one search hit: the matched content plus version, book, chapter and content positions
 * that locate it.
 */
package com.zentaro.shengjing.bean.vo

data class SearchListVO(
        val versionId: Int,
        val content: String,
        val contentPosition: Int,
        val chapterPosition: Int,
        val bookPosition: Int,
        val bookTitle: String,
        val bookId: Int,
        val bookType: Int
)
