/*
 * Holds chapter content ids, title and url; only collect can change.
 */
package com.zentaro.shengjing.bean.vo

data class ExplanationContentVO(
    val bookId: Int,
    val chapterId: Int,
    val title: String,
    val url: String,
    var collect: Boolean
)
