/*
 * Combines one network call for the home screen with three local DAO lookups. getHomeData goes
 * through NetworkBoundResource with the same fixed settings as the other repositories. The
 * version, content history and content list come straight from SjVersionDao, ContentHistoryDao and
 * ContentDao with no added logic. The two suspend methods must be called from a coroutine;
 * getContentHistory is not suspend and returns whatever the DAO query returns.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.HomeDataResult
import com.zentaro.shengjing.db.dao.ContentDao
import com.zentaro.shengjing.db.dao.ContentHistoryDao
import com.zentaro.shengjing.db.dao.SjVersionDao
import javax.inject.Inject

class HomeRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val versionDao: SjVersionDao,
    private val contentHistoryDao: ContentHistoryDao,
    private val contentDao: ContentDao
) {

    /**
     * versionId is the only input; it is handed as-is to apiService.getHomeData when createCall
     * runs.
     */
    fun getHomeData(versionId: Int): LiveData<Resource<HomeDataResult>> {
        return object : NetworkBoundResource<HomeDataResult, BaseResult<HomeDataResult>>(appExecutors) {
            override fun saveCallResult(item: HomeDataResult) {}
            override fun shouldFetch(data: HomeDataResult?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<HomeDataResult> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.getHomeData(versionId)
        }.asLiveData()
    }

    suspend fun getSjVersionVO(versionId: Int) = versionDao.getSjVersionVO(versionId)

    fun getContentHistory() = contentHistoryDao.findContentHistory()

    /**
     * The three values are forwarded unchanged and in the same order, so argument order must match
     * ContentDao.getContentList.
     */
    suspend fun getContentList(versionId: Int, bookId: Int, chapterPosition: Int) = contentDao.getContentList(versionId, bookId, chapterPosition)
}
