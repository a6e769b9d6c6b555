/*
 * Cancels one category chapter by deleting it from the repository under the chapterId of the given
 * AudioChapterVO.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

/**
 * 取消下载-分类章节
 */
suspend fun DownLoadService.onCancelCategoryChapter(result: AudioChapterVO) {
    downloadRepository.deleteCategoryBookChapter(result.chapterId)
}
