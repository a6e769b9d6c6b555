/*
 * Copies an audio chapter's fields into a DownloadCategoryBookChapterVO and stores it through the
 * service's download repository, suspending for the insert.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

suspend fun insertDownloadChapter(result: AudioChapterVO, service: DownLoadService) {
    Log.d("aaa", "执行更新数据")
    // Arguments are positional: the literals 0, 2, 1 and 0 fill fixed slots and the rest come from
    // result in order, so a change to the constructor's parameter order must be mirrored here.
    val downloadCategoryBookChapterVO = DownloadCategoryBookChapterVO(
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
        1,
        0
    )
    service.downloadRepository.insertCategoryBookChapterVO(downloadCategoryBookChapterVO)
}
