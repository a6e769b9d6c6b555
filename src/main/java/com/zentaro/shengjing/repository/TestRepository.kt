/*
 * Builds a NetworkBoundResource for the home request and returns its result as LiveData of
 * Resource. Its hooks are fixed: shouldFetch always returns true, loadFromDb yields
 * AbsentLiveData, and createCall delegates to apiService.home(). The result therefore comes only
 * from that call, and saveCallResult stores nothing.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.ApiSuccessResponse
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.HomeResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TestRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    /**
     * Each call builds a new anonymous resource, so separate callers get separate requests rather
     * than a shared one.
     */
    fun home(): LiveData<Resource<BaseResult<HomeResult>>> {
        return object : NetworkBoundResource<BaseResult<HomeResult>, BaseResult<HomeResult>>(appExecutors) {
            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun processResponse(response: ApiSuccessResponse<BaseResult<HomeResult>>): BaseResult<HomeResult> {
                return super.processResponse(response)
            }

            override fun saveCallResult(item: BaseResult<HomeResult>) {

            }

            /**
             * Returns true for any data passed, including null, so fetching never depends on local
             * data.
             */
            override fun shouldFetch(data: BaseResult<HomeResult>?): Boolean {
                return true
            }

            // Nothing is cached locally; always served from the network
            override fun loadFromDb(): LiveData<BaseResult<HomeResult>> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<HomeResult>>> {
                return apiService.home()
            }

            /**
             * Reports no database cache, which matches the absent loadFromDb source.
             */
            override fun isCacheDB(): Boolean {
                return false
            }
        }.asLiveData()
    }
}
