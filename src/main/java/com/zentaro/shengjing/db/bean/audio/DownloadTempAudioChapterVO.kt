/*
 * Holds one audio chapter's version, book and chapter fields, plus changeable id, status and
 * completeSize, as a Parcelable data object.
 */
package com.zentaro.shengjing.db.bean.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the constructor properties, so only
 * these fields cross a Bundle.
 */
@Parcelize
data class DownloadTempAudioChapterVO(
    var id: Int,
    val versionId: Int,
    val versionTitle: String?,
    val bookId: Int,
    val bookTitle: String,
    val bookImage: String,
    val categoryType: Int,
    val bookPosition: Int,
    val bookType: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterPosition: Int,
    val chapterUrl: String,
    val chapterSize: Int,
    val chapterTime: String,
    val chapterMonth: Int,
    var status: Int,
    var completeSize: Int,
) : Parcelable
