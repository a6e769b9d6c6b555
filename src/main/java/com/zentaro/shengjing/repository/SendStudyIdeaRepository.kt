/*
 * Posts a study idea through ApiService.sendStudyIdea and reports the result as LiveData of
 * Resource<IdeaListVO>, using a NetworkBoundResource with no local storage behind it.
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
import com.zentaro.shengjing.bean.vo.IdeaListVO

import java.util.HashMap

import javax.inject.Inject

class SendStudyIdeaRepository @Inject
constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    // The map holds the request fields; it is captured by the anonymous object and forwarded
    // unchanged.
    fun sendStudyIdea(map: HashMap<String, String>): LiveData<Resource<IdeaListVO>> {
        return object : NetworkBoundResource<IdeaListVO, BaseResult<IdeaListVO>>(
            appExecutors) {
            /**
             * AbsentLiveData is returned for the database source because no idea is ever persisted
             * here.
             */
            override fun loadFromDb(): LiveData<IdeaListVO> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<IdeaListVO>>> {
                return apiService.sendStudyIdea(map)
            }

            /**
             * Returns false, and with saveCallResult empty, the returned IdeaListVO is neither
             * cached nor saved by this class.
             */
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: IdeaListVO) {

            }

            /**
             * Always false, since there is no local idea data to judge.
             */
            override fun shouldFetch(data: IdeaListVO?): Boolean {
                return false
            }

        }.asLiveData()
    }
}
