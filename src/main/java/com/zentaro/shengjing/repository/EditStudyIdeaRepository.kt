/*
 * Sends a study-idea edit to the server and exposes the reply as LiveData of Resource of
 * IdeaListVO through NetworkBoundResource. Nothing is cached locally.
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

class EditStudyIdeaRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    fun editStudyIdea(map: HashMap<String, String>): LiveData<Resource<IdeaListVO>> {
        return object : NetworkBoundResource<IdeaListVO, BaseResult<IdeaListVO>>(appExecutors) {
            /**
             * These overrides turn off the database side: isCacheDB is false, saveCallResult
             * discards the item, and loadFromDb gives an absent LiveData.
             */
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: IdeaListVO) {

            }

            override fun loadFromDb(): LiveData<IdeaListVO> {
                return AbsentLiveData.create()
            }

            override fun shouldFetch(data: IdeaListVO?): Boolean {
                return false
            }

            /**
             * The map goes to the API unchanged, and each editStudyIdea call builds a new
             * resource, so no result is shared between edits.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResult<IdeaListVO>>> {
                return apiService.editStudyIdea(map)
            }
        }.asLiveData()
    }
}
