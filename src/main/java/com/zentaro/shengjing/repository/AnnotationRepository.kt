/*
 * Fetches annotations with a NetworkBoundResource that keeps nothing locally. saveCallResult is
 * empty, loadFromDb returns AbsentLiveData, and shouldFetch and isCacheDB both return false. The
 * result reaches callers only through the LiveData from asLiveData.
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
import com.zentaro.shengjing.bean.vo.AnnotationVO
import javax.inject.Inject

class AnnotationRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    fun getAnnotation(map: HashMap<String, String>):
            LiveData<Resource<List<AnnotationVO>>> {
        return object :
            NetworkBoundResource<List<AnnotationVO>, BaseResult<List<AnnotationVO>>>(
                appExecutors
            ) {
            override fun saveCallResult(item: List<AnnotationVO>) {

            }

            override fun shouldFetch(data: List<AnnotationVO>?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<List<AnnotationVO>> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<AnnotationVO>>>> {
                // The caller's map is sent to the API unchanged, so its keys must already match
                // what the endpoint expects.
                return apiService.getAnnotation(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }

}
