/*
 * Pairs two BookVO lists, newData and oldData, with a version id and title.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.db.bean.BookVO

data class BookResult(
    val newData: List<BookVO>,
    val oldData: List<BookVO>,
    val versionId: Int,
    val versionTitle: String
)
