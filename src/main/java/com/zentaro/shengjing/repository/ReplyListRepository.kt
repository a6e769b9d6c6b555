/*
 * Holds four NetworkBoundResource builders, each wrapping one ApiService call whose parameters
 * come in a map from the caller: a reply list, support, unSupport and support data. All four share
 * the same settings. isCacheDB and shouldFetch return false, loadFromDb supplies
 * AbsentLiveData.create(), and saveCallResult stores nothing. So they differ only in the call made
 * and the result type. support and unSupport use Any as their data type, so their callers get no
 * typed payload.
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
import com.zentaro.shengjing.bean.result.ReplyListResult
import com.zentaro.shengjing.bean.result.SupportResult
import java.util.HashMap
import javax.inject.Inject

class ReplyListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    /**
     * The map goes to getReplyListById untouched, and this method checks and adds no keys, so the
     * caller must fill in every required parameter.
     */
    fun getReplyListById(map: HashMap<String, String>): LiveData<Resource<ReplyListResult>> {
        return object : NetworkBoundResource<ReplyListResult, BaseResult<ReplyListResult>>(
            appExecutors
        ) {
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: ReplyListResult) {

            }

            override fun shouldFetch(data: ReplyListResult?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<ReplyListResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<ReplyListResult>>> {
                return apiService.getReplyListById(map)

            }

        }.asLiveData()
    }

    //点赞
    fun support(map: HashMap<String, String>): LiveData<Resource<Any>> {
        // The data type is Any, so whatever body the support call returns is passed on without a
        // known shape. Callers can rely on the Resource status but not on the payload type.
        return object : NetworkBoundResource<Any, BaseResult<Any>>(
            appExecutors
        ) {
            override fun isCacheDB(): Boolean {
                return false
            }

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

        }.asLiveData()
    }

    /**
     * This is the counterpart of support, with the same Any typing and settings, but the map is
     * sent to ApiService.unSupport instead.
     */
    fun unSupport(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(
            appExecutors
        ) {
            override fun isCacheDB(): Boolean {
                return false
            }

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

        }.asLiveData()
    }

     /**
      * Unlike support and unSupport, this builder has a concrete SupportResult type, so its
      * payload can be read without casting.
      */
     fun getSupportData(map: HashMap<String, String>): LiveData<Resource<SupportResult>> {
        return object : NetworkBoundResource<SupportResult, BaseResult<SupportResult>>(
            appExecutors
        ) {
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: SupportResult) {

            }

            override fun shouldFetch(data: SupportResult?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<SupportResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<SupportResult>>> {
                return apiService.getSupportData(map)

            }

        }.asLiveData()
    }
}
