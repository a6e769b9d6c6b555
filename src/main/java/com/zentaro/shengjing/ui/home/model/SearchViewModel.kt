/*
 * Runs searches and stores the opened entry as content history. search fills one shared map and
 * posts it to a trigger, and the switchMap then asks the repository for results with that map. The
 * version list is requested at construction.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.SearchListVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.repository.ContentHistoryRepository
import com.zentaro.shengjing.repository.SearchRepository

import java.util.HashMap

import javax.inject.Inject

class SearchViewModel @Inject constructor(
    private val repository: SearchRepository,
    private val historyRepository: ContentHistoryRepository
)
    : ViewModel() {
    //获取版本列表
    val versionList: LiveData<Resource<List<SjVersionVO>>> = repository.getSjVersion()

    private val searchListLiveData = MutableLiveData<Map<String, String>>()
    private val searchListParams = HashMap<String, String>()
    val searchListResult: LiveData<Resource<List<SearchListVO>>> = Transformations.switchMap(searchListLiveData) {  repository.search(searchListParams) }

    /**
     * Call on the main thread only; (1, key) sets versionId to "1" and searchKey to key, replacing
     * the previous search's values.
     */
    fun search(versionId: Int, searchKey:String) {
        searchListParams["versionId"] = versionId.toString()
        searchListParams["searchKey"] = searchKey
        searchListLiveData.value = searchListParams
    }

    //保存搜索记录
    suspend fun saveContentHistory(vo:ContentHistoryVO) {
        // Needs a coroutine; deleteAll runs first, so vo is inserted only after the existing
        // history is cleared.
        historyRepository.deleteAll()
        historyRepository.insertHistory(vo)
    }
}
