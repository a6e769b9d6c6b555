/*
 * Sends a login request through a NetworkBoundResource and returns its LiveData, so callers
 * observe a Resource wrapping the UserResult from ApiService.login. No local store is involved:
 * loadFromDb supplies AbsentLiveData.create(), and saveCallResult stores nothing.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.UserResult
import java.util.HashMap
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    fun login(map: HashMap<String, String>): LiveData<Resource<UserResult>> {
        return object : NetworkBoundResource<UserResult, BaseResult<UserResult>>(appExecutors) {
            override fun saveCallResult(item: UserResult) {
            }

            override fun shouldFetch(data: UserResult?): Boolean = false

            override fun loadFromDb(): LiveData<UserResult> {
                return AbsentLiveData.create()
            }

            /**
             * The caller's map goes to ApiService.login unchanged, and this method adds no
             * parameters.
             */
            override fun createCall() = apiService.login(map)

            override fun isCacheDB(): Boolean = true
        }.asLiveData()
    }

}
