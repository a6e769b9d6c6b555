/*
 * Sends a feedback map through ApiService and exposes the outcome as a LiveData of Resource. It
 * does this through a one-off anonymous NetworkBoundResource that stores nothing and has no
 * database source.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedBackRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    fun feedback(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            /**
             * Returns true here, while every other method in these repositories returns false from
             * isCacheDB.
             */
            override fun isCacheDB() = true
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.feedback(map)
        }.asLiveData()
    }
}
