/*
 * Wraps three discussion API calls, for listing discussions, liking and unliking, in the same
 * network-only NetworkBoundResource pattern, each returning LiveData of Resource. In all three,
 * saveCallResult is empty, loadFromDb gives AbsentLiveData.create(), and shouldFetch and isCacheDB
 * are both false. Only createCall differs, passing the caller's map unchanged to its own endpoint.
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
import com.zentaro.shengjing.bean.result.DiscussListResult
import javax.inject.Inject

/**
 * 讨论
 */
class DiscussListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * The map is the request's parameter set, and the typed DiscussListResult is handed back
     * without being stored.
     */
    fun getDiscussList(map: HashMap<String, String>): LiveData<Resource<DiscussListResult>> {
        return object :
            NetworkBoundResource<DiscussListResult, BaseResult<DiscussListResult>>(appExecutors) {

            override fun saveCallResult(item: DiscussListResult) {

            }

            override fun shouldFetch(data: DiscussListResult?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<DiscussListResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<DiscussListResult>>> {
                return apiService.discussList(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 点赞
     */
    fun support(map: HashMap<String, String>): LiveData<Resource<Any>> {
        // Like and unlike share identical resource code and differ only in the ApiService call.
        // The response body is typed Any, so nothing specific is parsed for it here.
        return object :
            NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {

            override fun saveCallResult(item: Any) {

            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.support(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 取消点赞
     */
    fun unSupport(map: HashMap<String, String>): LiveData<Resource<Any>> {
        // This mirrors support except that it calls apiService.unSupport, so keep the two in step
        // when changing either.
        return object :
            NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {

            override fun saveCallResult(item: Any) {

            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.unSupport(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }
}
