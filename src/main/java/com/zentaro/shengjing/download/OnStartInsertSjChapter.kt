/*
 * Records the start of a Bible chapter download. run logs a debug line, builds a
 * DownloadSjBookChapterVO from the chapter's fields with status 1 and a completed size of 0, and
 * inserts it through the service's repository.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
* 圣经
 *
 * 下载开始
 * 更新数据库是下载的状态 下载状态,1:等待下载,2:下载中,3:已暂停,4:已完成
 */

internal class OnStartInsertSjChapter(private val result: AudioChapterVO, private val service: DownLoadService) {

    suspend fun run() {
        Log.d("aaa", "执行更新数据")
        // This status 1 with size 0 is the start state; the Sj progress and pause handlers later
        // write status 2 or 3 with a real completeSize.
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
            1,
            0
        )
        service.downloadRepository.insertSjBookChapterVO(itemVO)
    }
}
