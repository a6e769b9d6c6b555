/*
 * Reads books and then their chapters from the database, merges them with dealDbData, and always
 * follows with a network request whose successful result is saved and then posted as SUCCESS. The
 * database stage chains two LiveData sources, because the chapter query needs the book ids that
 * getSjBookIds takes from the first book emission. Every state is pushed into one MediatorLiveData
 * exposed through asLiveData, so an observer sees DB, then LOADING, then the network outcome, or
 * LOADING first when shouldFetch rejects the cached books.
 */
package com.zentaro.shengjing.api

import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zentaro.bean.BaseResult

abstract class SjBookDBNetworkBoundResource<ResultType, RequestType, SjBookResult, SjBookChapterResult>(
    // 主要用于数据库
    private val appExecutors: AppExecutors
) {

    /** 中介数据，类型为 Resource，是为了维护不同请求结果的状态 */
    private val result = MediatorLiveData<Resource<ResultType>>()

    /** 只有值发生变化时才更新 */
    private fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) result.value = newValue
    }

    private fun fetchFromNetwork() {
        val apiResponse = createCall()
        result.addSource(apiResponse) { response: ApiResponse<RequestType>? ->
            result.removeSource(apiResponse)
            if (response is ApiSuccessResponse<RequestType>) {
                //这里我们将网络数据写入到本地数据库之中
                appExecutors.diskIO().execute {
                    // There is no caching switch here: every successful reply is written by
                    // saveCallResult on the disk executor before the UI sees it.
                    saveCallResult(processResponse(response))
                    // 切换到UI线程，用网络数据刷新UI
                    appExecutors.mainThread().execute {
                        setValue(Resource.success(processResponse(response)))
                    }
                }
            } else if (response is ApiFailResponse<RequestType>) {
                val body = response.body as BaseResult<*>
                val msg = body.message
                val code = body.code
                setValue(Resource.fail(msg, code))
            } else if (response is ApiEmptyResponse<RequestType>) {
                // An empty reply does not fall back to the database; it reports ERROR with no data
                // and code -1.
                setValue(Resource.error("", null))
            } else if (response is ApiErrorResponse<RequestType>) {
                onFetchFailed()
                setValue(Resource.error(response.errorMessage, null))
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> {
        /** 直接返回中介数据 */
        return result
    }

    protected open fun onFetchFailed() {}

    /** 对返回结果解析 */
    @CallSuper
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType {
        val data = (response.body as BaseResult<*>).data
        return data as ResultType
    }

    /** 将解析结果保存到数据库 */
    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType)

    /** 判断数据库有是否保存结果 */
    @MainThread
    protected abstract fun shouldFetch(data: SjBookResult?): Boolean

    /** 从数据获取数据 */
    @MainThread
    protected abstract fun loadSjBookDb(): LiveData<SjBookResult>
    @MainThread
    protected abstract fun loadSjBookChapterDb(bookIds: List<Int>): LiveData<SjBookChapterResult>

    /** 获取书籍id列表 */
    protected abstract fun getSjBookIds(data: SjBookResult): List<Int>
    protected abstract fun dealDbData(bookResult: SjBookResult,
                                      bookChapterResult: SjBookChapterResult):ResultType

    /** 网络请求 */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    init {
        val dbSource = loadSjBookDb()
        result.addSource(dbSource) { book ->
            result.removeSource(dbSource)
            if (shouldFetch(book)){
                // Runs only after the book query has emitted, since the chapter query is built
                // from those book ids.
                val chapterDbSource = loadSjBookChapterDb(getSjBookIds(book))
                result.addSource(chapterDbSource) { chapter ->
                    result.removeSource(chapterDbSource)
                    // Both sources are removed by now, so this merge happens once per construction
                    // and later database changes do not reach the observer.
                    val dealData = dealDbData(book, chapter)
                    Log.d("bbb", "数据库有数据进行渲染")
                    setValue(Resource.db(dealData))

                    Log.d("bbb", "进行网络请求")
                    // Set directly so LOADING replaces the DB state at once, even though the
                    // cached data was just posted.
                    result.value = Resource.loading(null)
                    fetchFromNetwork()
                }
            } else{
                Log.d("bbb", "进行网络请求")
                result.value = Resource.loading(null as ResultType?)
                fetchFromNetwork()
            }

        }
    }
}
