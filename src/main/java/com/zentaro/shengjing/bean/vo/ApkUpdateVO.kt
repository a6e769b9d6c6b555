/*
 * Immutable record holding a title, numeric code, url, type and content text.
 */
package com.zentaro.shengjing.bean.vo

data class ApkUpdateVO(
    val title : String,
    val code : Int,
    val url : String,
    val type : Int,
    val content : String
)
