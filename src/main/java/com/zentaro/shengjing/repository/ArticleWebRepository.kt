/*
 * Wraps three article API calls as NetworkBoundResource objects exposed through asLiveData:
 * collect, cancel collect, and a check of whether an article is collected. The three anonymous
 * subclasses differ only in the ApiService method and the result type. None of them saves results,
 * loadFromDb returns AbsentLiveData, and shouldFetch and isCacheDB return false. Each captures the
 * caller's map and passes it to ApiService as is.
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
import javax.inject.Inject

class ArticleWebRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    /**
     * Each call builds a separate resource object and returns its LiveData; nothing is shared
     * between calls.
     */
    fun collectArticle(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(
            appExecutors
        ) {
            /**
             * Left empty, so no collect result is stored.
             */
            override fun saveCallResult(item: Any) {

            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.collectArticle(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }
        }.asLiveData()
    }

    /**
     * Same shape as collectArticle, with cancelCollectArticle as the API call.
     */
    fun cancelCollectArticle(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(
            appExecutors
        ) {
            override fun saveCallResult(item: Any) {

            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.cancelCollectArticle(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }
        }.asLiveData()
    }

    /**
     * Typed Boolean so observers read the answer from Resource<Boolean>; saveCallResult ignores
     * it.
     */
    fun isArticleCollect(map: HashMap<String, String>): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource<Boolean, BaseResult<Boolean>>(
            appExecutors
        ) {
            override fun saveCallResult(item: Boolean) {

            }

            override fun shouldFetch(data: Boolean?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Boolean> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Boolean>>> {
                return apiService.isArticleCollect(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }
        }.asLiveData()
    }
}
