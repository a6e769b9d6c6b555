/*
 * Starting all Bible chapters makes the same call as pausing, so the caller's VOs carry any
 * difference.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
 * 全部开始下载-圣经章节
 */
suspend fun DownLoadService.onAllStartSjChapters(sjChapterList: List<DownloadSjBookChapterVO>){
    downloadRepository.batchInsertSjChapterVO(sjChapterList)
}
