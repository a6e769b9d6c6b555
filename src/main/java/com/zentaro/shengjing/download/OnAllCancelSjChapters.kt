/*
 * Cancels Bible chapters in bulk by passing their ids to the repository's batch delete.
 */
package com.zentaro.shengjing.download

/**
 * 全部取消圣经章节下载
 */
suspend fun DownLoadService.onAllCancelSjChapters(sjChapterIds: List<Int>) {
    downloadRepository.batchDeleteSjChapter(sjChapterIds)
}
