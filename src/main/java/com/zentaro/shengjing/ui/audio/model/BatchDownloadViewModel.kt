/*
 * Backs batch downloading. downloadResult streams the chapters that DownloadRepository reports as
 * downloading. insertDownloadList hands a chosen chapter list to
 * DownloadTempAudioChapterRepository.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository

import javax.inject.Inject

class BatchDownloadViewModel @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val downloadTempAudioChapterRepository: DownloadTempAudioChapterRepository
) : ViewModel() {
    //下载的课程章节结果
    val downloadResult: LiveData<List<AudioChapterVO>> = downloadRepository.getDownloadingCategoryBookChapterData()

    /**
     * Suspending, so it must run in a coroutine; the whole list goes to insertAll in a single
     * call.
     */
    suspend fun insertDownloadList(downloadList: List<DownloadTempAudioChapterVO>) {
        downloadTempAudioChapterRepository.insertAll(downloadList)
    }
}
