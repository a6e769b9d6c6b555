/*
 * Sends content feedback to the API, with the map as request parameters, and returns the outcome
 * as LiveData of Resource<Any>, so the response body is left untyped.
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

class ContentFeedbackRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * The map is passed to the API untouched.
     */
    fun sjContentFeedback(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object :
            NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {

            /**
             * This is empty, so the response is neither saved nor reused. With loadFromDb yielding
             * AbsentLiveData.create() and isCacheDB false, the request is the only source.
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
                return apiService.sjContentFeedback(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }
}
