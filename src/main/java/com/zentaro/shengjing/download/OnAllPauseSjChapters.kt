/*
 * Pausing all Bible chapters writes the list through batchInsertSjChapterVO, the same call that
 * onAllStartSjChapters makes.
 */
package com.zentaro.shengjing.download

import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

/**
 * 下载暂停-圣经章节
 */
suspend fun DownLoadService.onAllPauseSjChapters(sjChapterList: List<DownloadSjBookChapterVO>) {
    downloadRepository.batchInsertSjChapterVO(sjChapterList)
}
