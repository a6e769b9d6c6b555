/*
 * Serves the version list as LiveData of Resource, read from SjVersionDao and refreshed from
 * ApiService.getSjVersion. A refresh happens when the caller asks for an update or when nothing is
 * cached. Unlike the matching method in SjBookRepository, shouldFetch here is true for a non-empty
 * cache.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.dao.SjVersionDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SjVersionRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: SjVersionDao
) {

    /**
     * 获取圣经版本号
     */
    fun getSjVersion(isUpdate:Boolean): LiveData<Resource<List<SjVersionVO>>> {

        return object : NetworkBoundResource<List<SjVersionVO>,BaseResult<List<SjVersionVO>>>(appExecutors){
            /**
             * An empty reply is skipped, so the stored versions stay.
             */
            override fun saveCallResult(item: List<SjVersionVO>) {
                if (item != null && item.isNotEmpty()){
                    dao.insertAll(item)
                }
            }

            /**
             * True exactly when versions are cached.
             */
            override fun shouldFetch(data: List<SjVersionVO>?): Boolean {
                return data != null && data.isNotEmpty()
            }

            /**
             * isUpdate forces a request; otherwise only an empty cache triggers one.
             */
            override fun isRequestNetWork(data: List<SjVersionVO>?): Boolean {
                return isUpdate || (data == null || data.isEmpty())
            }


            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun loadFromDb(): LiveData<List<SjVersionVO>> {
                return dao.getVersionList()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<SjVersionVO>>>> {
                return apiService.getSjVersion()
            }

            override fun isCacheDB(): Boolean {
                return true
            }

        }.asLiveData()
    }
}
