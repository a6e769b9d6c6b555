/*
 * When a download finishes, builds a chapter record from the AudioChapterVO and inserts it through
 * the repository.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
 * 下载完成-修改数据库为已完成 章节
 */
suspend fun DownLoadService.onCompleteInsertChapter(result: AudioChapterVO) {
    // This debug log does not affect the insert.
    Log.d("aaa", "执行更新数据")
    // Arguments are positional and copied from result, except the fixed constants: 0 first, 1
    // after bookImage, and 4 then 0 at the end. The record is always a DownloadSjBookChapterVO,
    // whatever result holds.
    val vo = DownloadSjBookChapterVO(
        0,
        result.versionId,
        result.versionTitle,
        result.bookId,
        result.bookTitle,
        result.bookImage,
        1,
        result.bookPosition,
        result.bookType,
        result.chapterId,
        result.chapterTitle,
        result.chapterPosition,
        result.chapterUrl,
        result.chapterSize,
        result.chapterTime,
        result.chapterMonth,
        4,
        0
    )
    // This insert is the function's only write.
    downloadRepository.insertSjBookChapterVO(vo)
}
