/*
 * Sends a discussion post through ApiService.sendDiscuss and exposes the outcome as LiveData of
 * Resource<DiscussVO>, using a NetworkBoundResource whose database hooks hold no data.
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
import com.zentaro.shengjing.bean.vo.DiscussVO

import java.util.HashMap

import javax.inject.Inject

/**
 * Carries no scope annotation, unlike SearchRepository, so the injector decides how many instances
 * exist.
 */
class SendDiscussRepository @Inject
constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    // The map carries the request fields; it is captured by the anonymous object and handed to the
    // API unchanged.
    fun sendDiscuss(map: HashMap<String, String>): LiveData<Resource<DiscussVO>> {
        return object : NetworkBoundResource<DiscussVO, BaseResult<DiscussVO>>(
                appExecutors) {
            /**
             * AbsentLiveData is returned because a posted discussion is not kept in any local
             * table.
             */
            override fun loadFromDb(): LiveData<DiscussVO> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<DiscussVO>>> {
                return apiService.sendDiscuss(map)
            }

            /**
             * Together with the empty saveCallResult and a shouldFetch that always answers false,
             * this keeps the response item out of any store.
             */
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: DiscussVO) {

            }

            override fun shouldFetch(data: DiscussVO?): Boolean {
               return false
            }

        }.asLiveData()
    }
}
