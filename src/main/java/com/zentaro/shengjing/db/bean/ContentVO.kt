/*
 * Immutable value holder for one content row, with its version, book and chapter placement, and
 * Java-serializable.
 */
package com.zentaro.shengjing.db.bean

data class ContentVO(
    val contentId:Int,
    val versionId:Int,
    val versionTitle:String,
    val versionCode:Int,
    val bookId:Int,
    val contentDesc:String,
    val contentPosition:Int,
    val chapterId:Int,
    val chapterPosition:Int,
    val createDate:String,
) : java.io.Serializable
