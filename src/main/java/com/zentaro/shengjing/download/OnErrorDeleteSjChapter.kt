/*
 * When a Bible chapter download fails, deletes the stored Sj chapter row keyed by the chapter's
 * chapterId.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

/**
 * 圣经
 *
 * 下载失败
 * 清除数据库数据
 */

internal class OnErrorDeleteSjChapter(private val service: DownLoadService, private val result: AudioChapterVO) {
    suspend fun run() {
        service.downloadRepository.deleteSjBookChapter(result.chapterId)
    }
}
