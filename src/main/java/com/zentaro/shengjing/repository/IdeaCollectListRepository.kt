/*
 * Wraps four idea endpoints of ApiService: listing collected ideas, uncollecting, supporting and
 * unsupporting. Each returns a new anonymous NetworkBoundResource as a LiveData of Resource. None
 * of them saves results or reads a local source, and each passes the caller's map unchanged to its
 * apiService call. The methods are therefore independent and can be called in any order.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.IdeaListResult
import javax.inject.Inject

/**
 * Unscoped for injection, so each injection point gets its own instance; it holds nothing beyond
 * its two injected dependencies.
 */
class IdeaCollectListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * The only method here with a typed result, IdeaListResult; the other three use Any.
     */
    fun ideaCollectList(map: HashMap<String, String>): LiveData<Resource<IdeaListResult>> {
        return object : NetworkBoundResource<IdeaListResult, BaseResult<IdeaListResult>>(appExecutors) {
            override fun saveCallResult(item: IdeaListResult) {}
            override fun shouldFetch(data: IdeaListResult?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<IdeaListResult> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.ideaCollectList(map)
        }.asLiveData()
    }

    /**
     * Named unCollect but calls apiService.unCollectIdea. Like the methods below, it is typed Any,
     * so observers receive an untyped payload.
     */
    fun unCollect(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.unCollectIdea(map)
        }.asLiveData()
    }

    /**
     * Paired with unSupportIdea; both have the same signature and differ only in the apiService
     * endpoint.
     */
    fun supportIdea(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.supportIdea(map)
        }.asLiveData()
    }

    /**
     * Mirror of supportIdea, calling apiService.unSupportIdea with the caller's map.
     */
    fun unSupportIdea(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.unSupportIdea(map)
        }.asLiveData()
    }
}
