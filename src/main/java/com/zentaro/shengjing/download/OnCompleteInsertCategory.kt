/*
 * Stores a finished album chapter download. run copies every chapter and book field of the given
 * AudioChapterVO into a new DownloadCategoryBookChapterVO and inserts it through the service's
 * download repository, suspending until the insert returns.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

/**
* 专辑
 *
 * 下载完成
 * 更新数据库是下载的状态 下载状态,1:等待下载,2:下载中,3:已暂停,4:已完成
 */

internal class OnCompleteInsertCategory(private val result: AudioChapterVO, private val service: DownLoadService) {

    suspend fun run() {
        Log.d("aaa", "执行更新数据")
        // The status is 4 here, but the size argument is a fixed 0 rather than a byte count,
        // unlike the pause and progress rows that store completeSize.
        val itemVO: DownloadCategoryBookChapterVO = DownloadCategoryBookChapterVO(
            0,
            result.versionId,
            result.versionTitle,
            result.bookId,
            result.bookTitle,
            result.bookImage,
            2,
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
        service.downloadRepository.insertCategoryBookChapterVO(itemVO)
    }


}
