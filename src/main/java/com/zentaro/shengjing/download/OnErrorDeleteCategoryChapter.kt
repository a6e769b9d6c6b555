/*
 * When an album chapter download fails, removes its stored row by passing only the chapter's
 * chapterId to the download repository.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

/**
 * 专辑
 *
 * 下载失败
 * 清除数据库数据
 */

internal class OnErrorDeleteCategoryChapter(private val service: DownLoadService, private val result: AudioChapterVO) {
    suspend fun run() {
        service.downloadRepository.deleteCategoryBookChapter(result.chapterId)
    }
}
