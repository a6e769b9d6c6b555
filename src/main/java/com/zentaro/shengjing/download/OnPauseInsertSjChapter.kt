/*
 * Saves a paused Bible chapter download. run copies the chapter's fields into a
 * DownloadSjBookChapterVO with status 3 and the supplied completeSize, then inserts it through the
 * service's repository.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
 * 圣经
 *
 * 下载暂停
 */
internal class OnPauseInsertSjChapter(private val result: AudioChapterVO, private val completeSize: Int, private val service: DownLoadService) {
    suspend fun run() {
        // The seventh argument is 1 in every Sj row built in these files, while the album rows
        // pass 2.
        val itemVO = DownloadSjBookChapterVO(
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
            3,
            completeSize
        )
        service.downloadRepository.insertSjBookChapterVO(itemVO)
    }
}
