/*
 * Wraps each explanation endpoint of ApiService as a LiveData of Resource, one method per
 * endpoint. Every method builds a new anonymous NetworkBoundResource over the shared AppExecutors
 * and returns its asLiveData(). In each one, saveCallResult does nothing, shouldFetch and
 * isCacheDB return false, loadFromDb returns AbsentLiveData.create(), and createCall passes the
 * caller's map unchanged to the matching apiService call. No state is kept between calls, so the
 * methods can be called in any order and each call returns its own LiveData.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ExplanationBookVO
import com.zentaro.shengjing.bean.vo.ExplanationChapterVO
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.bean.vo.ExplanationVO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExplanationRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * Takes no arguments, so createCall calls apiService.explanation() with nothing forwarded. The
     * first type argument is the list handed to observers; the second is the BaseResult wrapper
     * that createCall yields.
     */
    fun explanation(): LiveData<Resource<List<ExplanationVO>>> {
        return object : NetworkBoundResource<List<ExplanationVO>, BaseResult<List<ExplanationVO>>>(appExecutors) {
            /**
             * The received list is dropped here, so this repository writes nothing from this
             * endpoint to local storage.
             */
            override fun saveCallResult(item: List<ExplanationVO>) {}
            /**
             * Every method in this class returns false for both shouldFetch and isCacheDB;
             * FeedBackRepository is the one place that returns true from isCacheDB.
             */
            override fun shouldFetch(data: List<ExplanationVO>?) = false
            override fun isCacheDB() = false
            /**
             * No database source is supplied; AbsentLiveData.create() stands in as the local side
             * of the resource.
             */
            override fun loadFromDb(): LiveData<List<ExplanationVO>> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.explanation()
        }.asLiveData()
    }

    /**
     * The map is captured by the anonymous object and reaches apiService.explanationBook only when
     * createCall is invoked, so edits made to the same map before then reach that call.
     */
    fun explanationBook(map: HashMap<String, String>): LiveData<Resource<List<ExplanationBookVO>>> {
        return object : NetworkBoundResource<List<ExplanationBookVO>, BaseResult<List<ExplanationBookVO>>>(appExecutors) {
            override fun saveCallResult(item: List<ExplanationBookVO>) {}
            override fun shouldFetch(data: List<ExplanationBookVO>?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<List<ExplanationBookVO>> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.explanationBook(map)
        }.asLiveData()
    }

    /**
     * Same shape as explanationBook, but typed for a list of ExplanationContentVO.
     */
    fun explanationContentList(map: HashMap<String, String>): LiveData<Resource<List<ExplanationContentVO>>> {
        return object : NetworkBoundResource<List<ExplanationContentVO>, BaseResult<List<ExplanationContentVO>>>(appExecutors) {
            override fun saveCallResult(item: List<ExplanationContentVO>) {}
            override fun shouldFetch(data: List<ExplanationContentVO>?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<List<ExplanationContentVO>> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.explanationContentList(map)
        }.asLiveData()
    }

    /**
     * Same shape again, typed for a list of ExplanationChapterVO.
     */
    fun explanationChapter(map: HashMap<String, String>): LiveData<Resource<List<ExplanationChapterVO>>> {
        return object : NetworkBoundResource<List<ExplanationChapterVO>, BaseResult<List<ExplanationChapterVO>>>(appExecutors) {
            override fun saveCallResult(item: List<ExplanationChapterVO>) {}
            override fun shouldFetch(data: List<ExplanationChapterVO>?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<List<ExplanationChapterVO>> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.explanationChapter(map)
        }.asLiveData()
    }

    /**
     * Unlike the list methods, this one yields a single ExplanationContentVO, both inside Resource
     * and inside BaseResult.
     */
    fun explanationContent(map: HashMap<String, String>): LiveData<Resource<ExplanationContentVO>> {
        return object : NetworkBoundResource<ExplanationContentVO, BaseResult<ExplanationContentVO>>(appExecutors) {
            override fun saveCallResult(item: ExplanationContentVO) {}
            override fun shouldFetch(data: ExplanationContentVO?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<ExplanationContentVO> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.explanationContent(map)
        }.asLiveData()
    }

    /**
     * Typed as Any, so observers receive an untyped payload and must cast it if they use it.
     */
    fun collectExplanationChapter(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.collectExplanationChapter(map)
        }.asLiveData()
    }

    /**
     * Counterpart of collectExplanationChapter with identical typing; only the apiService call
     * differs.
     */
    fun unCollectExplanationChapter(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun saveCallResult(item: Any) {}
            override fun shouldFetch(data: Any?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<Any> {
                return AbsentLiveData.create()
            }
            override fun createCall() = apiService.unCollectExplanationChapter(map)
        }.asLiveData()
    }

    /**
     * Shares its exact shape with explanationContent. Which item comes back is decided only by the
     * apiService endpoint and the map the caller builds.
     */
    fun explanationCurrentContent(map: HashMap<String, String>): LiveData<Resource<ExplanationContentVO>> {
        return object : NetworkBoundResource<ExplanationContentVO, BaseResult<ExplanationContentVO>>(appExecutors) {
            override fun saveCallResult(item: ExplanationContentVO) {}
            override fun shouldFetch(data: ExplanationContentVO?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<ExplanationContentVO> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.explanationCurrentContent(map)

        }.asLiveData()
    }

    /**
     * Identical to explanationCurrentContent except that createCall uses
     * apiService.explanationNextContent.
     */
    fun explanationNextContent(map: HashMap<String, String>): LiveData<Resource<ExplanationContentVO>> {
        return object : NetworkBoundResource<ExplanationContentVO, BaseResult<ExplanationContentVO>>(appExecutors) {
            override fun saveCallResult(item: ExplanationContentVO) {}
            override fun shouldFetch(data: ExplanationContentVO?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<ExplanationContentVO> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.explanationNextContent(map)

        }.asLiveData()
    }

    /**
     * Identical to explanationCurrentContent except that createCall uses
     * apiService.explanationPreviousContent.
     */
    fun explanationPreviousContent(map: HashMap<String, String>): LiveData<Resource<ExplanationContentVO>> {
        return object : NetworkBoundResource<ExplanationContentVO, BaseResult<ExplanationContentVO>>(appExecutors) {
            override fun saveCallResult(item: ExplanationContentVO) {}
            override fun shouldFetch(data: ExplanationContentVO?) = false
            override fun isCacheDB() = false
            override fun loadFromDb(): LiveData<ExplanationContentVO> {
                return AbsentLiveData.create()
            }

            override fun createCall() = apiService.explanationPreviousContent(map)

        }.asLiveData()
    }
}
