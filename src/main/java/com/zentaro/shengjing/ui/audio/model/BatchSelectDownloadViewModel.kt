/*
 * Supplies data for picking chapters of a book to download: the current download count, a book's
 * chapter list for a given month, and the download records already stored for a book.
 * getAudioCategoryBookList puts bookId and month into a params map and pushes it into a
 * MutableLiveData. switchMap then starts a new repository request for each push, so
 * categoryAudioBookListResult emits only after that call. insertDownloadList passes the selected
 * chapters to the temp chapter repository.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.repository.BatchSelectDownloadRepository
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository

import java.util.HashMap

import javax.inject.Inject

class BatchSelectDownloadViewModel @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val downloadTempAudioChapterRepository: DownloadTempAudioChapterRepository,
    private val batchSelectDownloadRepository: BatchSelectDownloadRepository
) : ViewModel() {
    //下载任务数
    val downloadCountResult = downloadRepository.getDownloadCount()

    private val categoryBookAudioLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * The same map is mutated and re-sent on every request, so each emission carries the latest
     * bookId and month; setting value requires the main thread.
     */
    private val categoryBookAudioParams = HashMap<String, String>()
    val categoryAudioBookListResult: LiveData<Resource<List<AudioChapterVO>>> = Transformations.switchMap(categoryBookAudioLiveData) {
        batchSelectDownloadRepository.getAudioCategoryBookChapterList(it)
    }


    fun getDownloadCategoryBookChapterListByBookId(bookId:Int):LiveData<List<DownloadCategoryBookChapterVO>?>{
        return downloadRepository.getDownloadCategoryBookChapterListByBookId(bookId)
    }



    fun getAudioCategoryBookList(bookId: Int,month: Int) {
        categoryBookAudioParams["bookId"] = bookId.toString()
        categoryBookAudioParams["month"] = month.toString()
        categoryBookAudioLiveData.value = categoryBookAudioParams
    }

    suspend fun insertDownloadList(downloadList: List<DownloadTempAudioChapterVO>) {
        downloadTempAudioChapterRepository.insertAll(downloadList)
    }

}
