/*
 * Combines two local lookups with one network request. A category book and an audio version are
 * read by id from their DAOs and returned as nullable values. The LrcResult request is wrapped in
 * a NetworkBoundResource that callers observe as LiveData. The DAO methods are suspend and need a
 * coroutine, while getLrcUrl can be called from anywhere and delivers later through its LiveData.
 * Nothing fetched here is written back to the database.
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
import com.zentaro.shengjing.bean.result.LrcResult
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao
import com.zentaro.shengjing.db.dao.SjAudioVersionDao
import java.util.HashMap
import javax.inject.Inject

class PlayRepository @Inject constructor(
    private val dao: AudioCategoryBookDao,
    private val sjAudioVersionDao: SjAudioVersionDao,
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {


    /**
     * The nullable DAO result is passed through without a default, so every caller must handle
     * null.
     */
    suspend fun getAudioCategoryBook(bookId: Int): AudioCategoryBookListVO? {
        return dao.getAudioCategoryBook(bookId)
    }

    suspend fun getSjAudioVersion(id: Int): SjAudioVersionListVO? {
        return sjAudioVersionDao.getSjAudioVersion(id)
    }

    /**
     * The map is forwarded unchanged to ApiService.getLrcUrl. With isCacheDB false and an empty
     * saveCallResult, the response reaches the caller only through the returned LiveData.
     */
    fun getLrcUrl(map: HashMap<String, String>): LiveData<Resource<LrcResult>> {
        return object : NetworkBoundResource<LrcResult, BaseResult<LrcResult>>(appExecutors) {
            override fun isCacheDB(): Boolean {
                return false
            }

            override fun saveCallResult(item: LrcResult) {

            }

            override fun shouldFetch(data: LrcResult?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<LrcResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<LrcResult>>> {
                return apiService.getLrcUrl(map)
            }

        }.asLiveData()

    }
}
