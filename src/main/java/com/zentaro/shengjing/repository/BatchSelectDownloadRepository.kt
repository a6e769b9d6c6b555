/*
 * Loads a category book's chapter list for one month through AudioNetworkBoundResource, with
 * AudioChapterDao as the local store and isCacheDB returning true. loadFromDb and saveCallResult
 * both read bookId and month from the request map with !! and toInt. A missing key therefore
 * throws NullPointerException, and a non-numeric value throws NumberFormatException.
 * saveCallResult passes a fetched list to insertCategoryBookChapter, or deletes that book and
 * month's rows when the list is null or empty.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.AudioNetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.dao.AudioChapterDao
import javax.inject.Inject

class BatchSelectDownloadRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val audioChapterDao: AudioChapterDao
) {

    fun getAudioCategoryBookChapterList(map: HashMap<String, String>): LiveData<Resource<List<AudioChapterVO>>> {
        return object :
            AudioNetworkBoundResource<List<AudioChapterVO>, BaseResult<List<AudioChapterVO>>>(
                appExecutors
            ) {
            override fun saveCallResult(item: List<AudioChapterVO>?) {
                // Example: with bookId "12", month "3" and an empty reply,
                // deleteAudioCategoryBookChapterList(12, 3) runs instead of an insert.
                if (item.isNullOrEmpty()) {
                    audioChapterDao.deleteAudioCategoryBookChapterList(
                        map["bookId"]!!.toInt(),
                        map["month"]!!.toInt()
                    )
                } else {
                    audioChapterDao.insertCategoryBookChapter(
                        map["bookId"]!!.toInt(),
                        map["month"]!!.toInt(),
                        item
                    )
                }
            }

            override fun shouldFetch(data: List<AudioChapterVO>?): Boolean {
                // shouldFetch and isRequestNetWork always answer opposite ways: 5 stored chapters
                // give true here and false below, while null or empty data gives the reverse.
                return !data.isNullOrEmpty()
            }

            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun loadFromDb(): LiveData<List<AudioChapterVO>> {
                return audioChapterDao.getAudioCategoryBookChapterList(
                    map["bookId"]!!.toInt(),
                    map["month"]!!.toInt()
                )
            }

            override fun isRequestNetWork(data: List<AudioChapterVO>?): Boolean {
                return data.isNullOrEmpty()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<AudioChapterVO>>>> {
                // The same map keys the DAO queries and this request, so both refer to the same
                // book and month.
                return apiService.getAudioCategoryBookChapterList(map)
            }

            override fun isCacheDB(): Boolean {
                return true
            }
        }.asLiveData()
    }
}
