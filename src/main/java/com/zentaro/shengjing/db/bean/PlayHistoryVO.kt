/*
 * Immutable value holder for one play-history entry; equality compares every field, including
 * systemTime.
 */
package com.zentaro.shengjing.db.bean

data class PlayHistoryVO(
val id:Int,
val versionId:Int,
val categoryType:Int,
val bookId:Int,
val bookImage:String,
val bookPosition:Int,
val chapterId:Int,
val chapterPosition:Int,
val chapterMonth:Int,
val systemTime:Long
)
