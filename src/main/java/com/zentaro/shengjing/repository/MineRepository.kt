/*
 * Wraps the messageNum request in a NetworkBoundResource and returns it as
 * LiveData<Resource<Int>>, with no local source. Here loadFromDb supplies AbsentLiveData.create(),
 * shouldFetch returns false, and saveCallResult stores nothing.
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
import java.util.HashMap
import javax.inject.Inject

class MineRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    /**
     * The map is forwarded unchanged to ApiService.messageNum. Here isCacheDB returns true,
     * matching LoginRepository.login and MainRepository.getSjVersion rather than the other
     * builders.
     */
    fun messageNum(map: HashMap<String, String>): LiveData<Resource<Int>> {
        return object : NetworkBoundResource<Int, BaseResult<Int>>(appExecutors) {
            override fun isCacheDB(): Boolean {
                return true
            }

            override fun saveCallResult(item: Int) {

            }

            override fun shouldFetch(data: Int?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<Int> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<Int>>> {
                return apiService.messageNum(map)

            }

        }.asLiveData()
    }

}
