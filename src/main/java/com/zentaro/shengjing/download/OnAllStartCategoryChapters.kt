/*
 * Starting all category chapters makes the same repository call as pausing, so any difference must
 * come from the VOs the caller passes.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

/**
 * 全部开始下载-分类章节
 */
suspend fun DownLoadService.onAllStartCategoryChapters(categoryChapterList: List<DownloadCategoryBookChapterVO>){
    downloadRepository.batchInsertCategoryChapterVO(categoryChapterList)
}
