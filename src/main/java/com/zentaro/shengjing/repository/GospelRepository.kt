/*
 * Fetches the initial gospel data from ApiService as a LiveData of Resource. It uses an anonymous
 * NetworkBoundResource that takes no parameters, saves nothing and has no local source.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.InitGospelResult
import javax.inject.Inject

class GospelRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    fun initGospelData(): LiveData<Resource<InitGospelResult>> {
        return object : NetworkBoundResource<InitGospelResult, BaseResult<InitGospelResult>>(appExecutors) {
            override fun saveCallResult(item: InitGospelResult) {}
            override fun shouldFetch(data: InitGospelResult?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<InitGospelResult> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.initGospelData()
        }.asLiveData()
    }
}
