/*
 * Saves a paused album chapter download. run builds a DownloadCategoryBookChapterVO from the
 * chapter's fields, status 3 and the completeSize given to the constructor, then inserts it
 * through the service's repository.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

/**
 * 专辑
 *
 * 下载暂停
 */
internal class OnPauseInsertCategoryChapter(private val result: AudioChapterVO, private val completeSize: Int, private val service: DownLoadService) {
    suspend fun run() {
        // completeSize is stored unchanged and is not checked against chapterSize, so a chapter
        // paused at 500 is recorded as 500 with status 3.
        val itemVO = DownloadCategoryBookChapterVO(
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
            3,
            completeSize
        )
        service.downloadRepository.insertCategoryBookChapterVO(itemVO)
    }
}
