/*
 * Records progress on a Bible chapter download. Each run logs a debug line, copies the chapter's
 * fields into a new DownloadSjBookChapterVO with status 2 and the current completeSize, and
 * inserts it through the repository.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
* 圣经
 *
 * 下载中
 * 更新数据库是下载的状态
 */

internal class OnProgressInsertSjChapter(private val result: AudioChapterVO, private val completeSize: Int, private val service: DownLoadService) {

    suspend fun run() {
        Log.d("aaa", "执行更新数据")
        // Apart from the row type, the only differences from the album progress row are the
        // seventh argument, 1 instead of 2, and the repository method it goes to.
        val itemVO: DownloadSjBookChapterVO = DownloadSjBookChapterVO(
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
            2,
            completeSize
        )
        service.downloadRepository.insertSjBookChapterVO(itemVO)
    }
}
