/*
 * Holds a book's id and title as an immutable pair.
 */
package com.zentaro.shengjing.bean.vo

data class ExplanationBookVO(
    val id: Int, //书籍id
    val bookTitle: String //书籍名称
)
