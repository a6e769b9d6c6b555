/*
 * Cancels category chapters in bulk by passing their ids to the repository's batch delete.
 */
package com.zentaro.shengjing.download

/**
 * 全部取消分类章节
 */
suspend fun DownLoadService.onAllCancelCategoryChapters(categoryChapterIds: List<Int>) {
    downloadRepository.batchDeleteCategoryBookChapter(categoryChapterIds)
}
