/*
 * Submits a reply to a discussion via ApiService.sendReply and wraps the result as LiveData of
 * Resource<ReplyDiscussVO>, with a NetworkBoundResource that keeps nothing in a database.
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
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO

import java.util.HashMap

import javax.inject.Inject

class SendReplyRepository @Inject
constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    // Each call builds its own anonymous resource around the given map, which is passed to the API
    // as is.
    fun sendReply(map: HashMap<String, String>): LiveData<Resource<ReplyDiscussVO>> {
        return object : NetworkBoundResource<ReplyDiscussVO, BaseResult<ReplyDiscussVO>>(
            appExecutors) {
            /**
             * The database side returns AbsentLiveData, since no reply is stored locally.
             */
            override fun loadFromDb(): LiveData<ReplyDiscussVO> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<ReplyDiscussVO>>> {
                return apiService.sendReply(map)
            }

            /**
             * False here, plus the empty saveCallResult, means the ReplyDiscussVO from the server
             * is neither cached nor saved.
             */
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: ReplyDiscussVO) {

            }

            /**
             * Always false, because there is no stored reply that could be checked.
             */
            override fun shouldFetch(data: ReplyDiscussVO?): Boolean {
               return  false
            }

        }.asLiveData()
    }
}
