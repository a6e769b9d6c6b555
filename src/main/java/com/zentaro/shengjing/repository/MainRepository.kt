/*
 * Serves one suspend lookup of the latest play history straight from PlayHistoryDao, plus four
 * NetworkBoundResource builders that each wrap one ApiService call and expose it as
 * LiveData<Resource<T>>. Every builder returns false from shouldFetch and supplies
 * AbsentLiveData.create() from loadFromDb. They differ in the call they make and in their
 * isCacheDB flag. Only getSjVersion writes anything locally, inserting the received versions
 * through SjVersionDao. Because the class is scoped @Singleton, one instance and its DAOs are
 * shared within its injection component.
 */
package com.zentaro.shengjing.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.bean.vo.ApkUpdateVO
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.dao.PlayHistoryDao
import com.zentaro.shengjing.db.dao.SjVersionDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: SjVersionDao,
    private val playHistoryDao: PlayHistoryDao
) {

    /**
     * The DAO result is returned as is: null when there is no history.
     */
    suspend fun getLastListenHistory(): PlayHistoryVO? {
        return playHistoryDao.getLastChapterPlayHistory()
    }

    /**
     * device is forwarded unchanged to ApiService.appVersionUpdate, and the response is not
     * stored.
     */
    fun appVersionUpdate(device: Int): LiveData<Resource<ApkUpdateVO>> {
        return object : NetworkBoundResource<ApkUpdateVO, BaseResult<ApkUpdateVO>>(appExecutors) {
            override fun isCacheDB(): Boolean = false

            override fun saveCallResult(item: ApkUpdateVO) {

            }

            override fun shouldFetch(data: ApkUpdateVO?): Boolean = false

            override fun loadFromDb(): LiveData<ApkUpdateVO> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<ApkUpdateVO>>> {
                return apiService.appVersionUpdate(device)
            }


        }.asLiveData()
    }


    /**
     * userId goes straight to ApiService.getUserInfo. Unlike LoginRepository.login, which returns
     * the same UserResult type, this builder sets isCacheDB to false.
     */
    fun getUserInfo(userId: Int): LiveData<Resource<UserResult>> {
        return object : NetworkBoundResource<UserResult, BaseResult<UserResult>>(appExecutors) {
            override fun isCacheDB(): Boolean = false

            override fun saveCallResult(item: UserResult) {
            }

            override fun shouldFetch(data: UserResult?): Boolean = false

            override fun loadFromDb(): LiveData<UserResult> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.getUserInfo(userId)
        }.asLiveData()
    }

    /**
     * readTime is forwarded unchanged, and the notice arrives as a plain String rather than a
     * structured type.
     */
    fun getSystemNotice(readTime: Int): LiveData<Resource<String>> {
        return object : NetworkBoundResource<String, BaseResult<String>>(appExecutors) {
            override fun isCacheDB(): Boolean = false

            override fun saveCallResult(item: String) {
            }

            override fun shouldFetch(data: String?): Boolean = false

            override fun loadFromDb(): LiveData<String> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.getSystemNotice(readTime)
        }.asLiveData()
    }

    /**
     * This is the only builder in this class whose saveCallResult writes to the database, and the
     * only one whose isCacheDB returns true.
     */
    fun getSjVersion(): LiveData<Resource<List<SjVersionVO>>> {
        return object : NetworkBoundResource<List<SjVersionVO>, BaseResult<List<SjVersionVO>>>(
            appExecutors
        ) {
            override fun saveCallResult(item: List<SjVersionVO>) {
                Log.d("aaa", "数据保存=====" + item)
                // The guard skips insertAll for an empty list, so an empty response leaves the
                // stored version rows untouched instead of calling the DAO with nothing.
                if (!item.isNullOrEmpty()) {
                    dao.insertAll(item)
                }

            }

            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun shouldFetch(data: List<SjVersionVO>?): Boolean = false

            override fun loadFromDb(): LiveData<List<SjVersionVO>> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.getSjVersion()

            override fun isCacheDB(): Boolean = true

        }.asLiveData()

    }
}
