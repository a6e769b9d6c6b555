/*
 * Loads book data for a chosen version and exposes saved reading history. getBookResult writes the
 * version id into a shared map and posts it, and the switchMap then requests the main book with
 * that map. History passes straight through from the repository's LiveData.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.BookResult
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.repository.ContentHistoryRepository
import com.zentaro.shengjing.repository.SjBookRepository

import java.util.HashMap

import javax.inject.Inject

/**
 * 声经伴读 经/论 接口
 */
class SjBookViewModel @Inject constructor(
    private val sjBookRepository: SjBookRepository,
    private val dbRepository: ContentHistoryRepository
) : ViewModel() {

    private val bookLiveData = MutableLiveData<Map<String, String>>()
    private val bookMap = HashMap<String, String>()
    var sjBookResult: LiveData<Resource<BookResult>> = Transformations.switchMap(bookLiveData) { sjBookRepository.getMainBook(bookMap) }

    private val _contentHistoryVO = MutableLiveData<ContentHistoryVO?>()
    val contentHistoryVO:LiveData<ContentHistoryVO?> = _contentHistoryVO

    /**
     * Call on the main thread only; versionId 4 stores "4" and starts a fresh query, even if 4 was
     * already requested.
     */
    fun getBookResult(versionId: Int) {
        bookMap["versionId"] = versionId.toString()
        bookLiveData.value = bookMap
    }

    fun getContentHistory():LiveData<ContentHistoryVO> {
        return dbRepository.getContentHistory()
    }
}
