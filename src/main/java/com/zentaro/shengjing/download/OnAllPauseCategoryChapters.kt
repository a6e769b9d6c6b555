/*
 * Pausing all category chapters writes the given list through batchInsertCategoryChapterVO, the
 * same call that onAllStartCategoryChapters makes.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

/**
 * 下载暂停，分类章节
 */
suspend fun DownLoadService.onAllPauseCategoryChapters(categoryChapterList: List<DownloadCategoryBookChapterVO>) {
    downloadRepository.batchInsertCategoryChapterVO(categoryChapterList)
}
