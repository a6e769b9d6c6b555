/*
 * Immutable row pairing a tab id and type with an item id and title.
 */
package com.zentaro.shengjing.db.bean

data class CategoryTabVO(
    val tabId: Int,
    val type: Int,
    val id: Int,
    val title: String
)
