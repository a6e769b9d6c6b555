/*
 * Cancels one Bible chapter by deleting it from the repository under the chapterId of the given
 * AudioChapterVO.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

/**
 * 取消下载-圣经章节
 */
suspend fun DownLoadService.onCancelSjChapter(result: AudioChapterVO) {
    downloadRepository.deleteSjBookChapter(result.chapterId)
}
