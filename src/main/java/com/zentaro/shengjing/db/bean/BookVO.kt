/*
 * Book row carrying its version's id, code and title alongside the book fields; only versionTitle
 * may be null or be reassigned after creation.
 */
package com.zentaro.shengjing.db.bean

data class BookVO(
    val id: Int,
    val bookId: Int,
    val position: Int,
    val bookTitle: String,
    val bookDesc: String,
    val bookType: Int,
    val count: Int,
    val versionId: Int,
    val versionCode: Int,
    var versionTitle: String?
)
