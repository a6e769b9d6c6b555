/*
 * Sends the idea-list request and five actions on ideas (collect, uncollect, support, unsupport,
 * delete) straight to ApiService. Every method builds the same shape of NetworkBoundResource. That
 * shape has AbsentLiveData as its database source, saves nothing, and has shouldFetch and
 * isCacheDB both false. Only createCall differs, forwarding the caller's map unchanged as the
 * request parameters. Results reach the caller only through the Resource LiveData returned by
 * asLiveData.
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
import com.zentaro.shengjing.bean.result.IdeaListResult
import javax.inject.Inject

class StudyIdeaListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * 感悟列表
     */
    fun studyIdeaList(map:HashMap<String,String>): LiveData<Resource<IdeaListResult>> {
        // Builds a resource with IdeaListResult as its reply type; nothing is cached, so every
        // call goes to the network.
        return object : NetworkBoundResource<IdeaListResult,BaseResult<IdeaListResult>>(appExecutors){

            /**
             * Left empty, so the list is never persisted.
             */
            override fun saveCallResult(item: IdeaListResult) {
            }

            override fun shouldFetch(data: IdeaListResult?): Boolean {
                return false
            }

            /**
             * AbsentLiveData is given as the database source, since nothing is stored locally.
             */
            override fun loadFromDb(): LiveData<IdeaListResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<IdeaListResult>>> {
                return apiService.studyIdeaList(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 收藏
     */
    fun collect(map:HashMap<String,String>): LiveData<Resource<Any>> {
        // Typed as Any because this repository never reads the reply body; saveCallResult ignores
        // it.
        return object : NetworkBoundResource<Any,BaseResult<Any>>(appExecutors){

            override fun saveCallResult(item: Any) {
            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            /**
             * The map passes through unchecked, so the caller must supply whatever keys
             * collectIdea expects.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.collectIdea(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 取消收藏
     */
    fun unCollect(map:HashMap<String,String>): LiveData<Resource<Any>> {
        // Same resource shape as collect, but calls unCollectIdea.
        return object : NetworkBoundResource<Any,BaseResult<Any>>(appExecutors){

            override fun saveCallResult(item: Any) {
            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.unCollectIdea(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 点赞
     */
    fun supportIdea(map:HashMap<String,String>): LiveData<Resource<Any>> {
        // Same resource shape, calling supportIdea.
        return object : NetworkBoundResource<Any,BaseResult<Any>>(appExecutors){

            override fun saveCallResult(item: Any) {
            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.supportIdea(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 取消点赞
     */
    fun unSupportIdea(map:HashMap<String,String>): LiveData<Resource<Any>> {
        // Same resource shape, calling unSupportIdea.
        return object : NetworkBoundResource<Any,BaseResult<Any>>(appExecutors){

            override fun saveCallResult(item: Any) {
            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.unSupportIdea(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

    /**
     * 删除感悟
     */
    fun deleteStudyIdea(map:HashMap<String,String>): LiveData<Resource<Any>> {
        // Same resource shape, calling deleteStudyIdea; nothing is removed locally by this
        // repository.
        return object : NetworkBoundResource<Any,BaseResult<Any>>(appExecutors){

            override fun saveCallResult(item: Any) {
            }

            override fun shouldFetch(data: Any?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.deleteStudyIdea(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

}
