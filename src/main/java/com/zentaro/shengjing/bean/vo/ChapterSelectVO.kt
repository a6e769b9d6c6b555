/*
 * Immutable record holding a page number, a count and a name.
 */
package com.zentaro.shengjing.bean.vo

data class ChapterSelectVO(
    val page: Int,
    val count: Int,
    val name: String
)
