/*
 * Builds two LiveData streams of Resource values by subclassing NetworkBoundResource on the shared
 * AppExecutors: one for a version list backed by SjVersionDao and ApiService.getSjVersion, and one
 * for search results fetched from ApiService with no local store. Each method creates a fresh
 * anonymous resource on every call and returns its asLiveData(), which is what callers observe.
 * The overrides only answer the base class's hooks for loading, fetching, saving and caching.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData

import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.SearchListVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.dao.SjVersionDao

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchRepository @Inject
constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: SjVersionDao
) {
    // The network payload is wrapped in BaseResult, while the rows saved and loaded are a plain
    // List of SjVersionVO.
    fun getSjVersion(): LiveData<Resource<List<SjVersionVO>>> {
        return object :
            NetworkBoundResource<List<SjVersionVO>, BaseResult<List<SjVersionVO>>>(
                appExecutors
            ) {
            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            /**
             * Returns true only when the database already holds at least one row; a null or empty
             * list gives false.
             */
            override fun shouldFetch(data: List<SjVersionVO>?): Boolean {
                return !data.isNullOrEmpty()
            }

            /**
             * Skips the insert for a null or empty list, so an empty server answer leaves the
             * stored rows as they are.
             */
            override fun saveCallResult(item: List<SjVersionVO>) {
                if (!item.isNullOrEmpty()) {
                    dao.insertAll(item)
                }
            }

            override fun loadFromDb(): LiveData<List<SjVersionVO>> {
                return dao.getVersionList()
            }

            override fun createCall()
                    : LiveData<ApiResponse<BaseResult<List<SjVersionVO>>>> {
                return apiService.getSjVersion()
            }

            /**
             * The exact complement of shouldFetch: zero stored rows gives true here and false
             * there, while one or more rows gives false here and true there.
             */
            override fun isRequestNetWork(data: List<SjVersionVO>?): Boolean {
                return data.isNullOrEmpty()
            }

            override fun isCacheDB(): Boolean {
                return true
            }
        }.asLiveData()
    }

    // The map is captured by the anonymous object and passed unchanged to apiService.search
    // whenever createCall runs.
    fun search(map: HashMap<String, String>): LiveData<Resource<List<SearchListVO>>> {
        return object :
            NetworkBoundResource<List<SearchListVO>, BaseResult<List<SearchListVO>>>(
                appExecutors
            ) {
            /**
             * Discards the item; with loadFromDb returning AbsentLiveData, search results are
             * never written to or read from local storage.
             */
            override fun saveCallResult(item: List<SearchListVO>) {
            }

            override fun shouldFetch(data: List<SearchListVO>?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<List<SearchListVO>> {
                return AbsentLiveData.create()
            }

            override fun createCall()
                    : LiveData<ApiResponse<BaseResult<List<SearchListVO>>>> {
                return apiService.search(map)
            }

            override fun isCacheDB(): Boolean {
                return true
            }
        }.asLiveData()
    }

}
