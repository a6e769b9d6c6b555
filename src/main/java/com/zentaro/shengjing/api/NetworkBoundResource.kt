/*
 * Publishes a value first from the local database and then from the network as a stream of
 * Resource states on a MediatorLiveData, which asLiveData hands to observers. Construction runs
 * init, which waits for the first loadFromDb emission, posts it as DB when shouldFetch accepts it,
 * and calls fetchFromNetwork when isRequestNetWork allows. A successful reply is either posted
 * straight away or, when isCacheDB is true, saved by saveCallResult on the disk executor and then
 * refreshed on the main executor in the way setStrategy selects. Fail, empty and error replies map
 * to FAIL, a database-backed SUCCESS and ERROR.
 */
package com.zentaro.shengjing.api

import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zentaro.bean.BaseResult

/**
 * 声明的主要方法
 * saveCallResult: 保存数据到数据库
 * shouldFetch: 决定是否使用数据库中的数据进行渲染
 * loadFromDb: 决定从数据库中读取数据
 * createCall: 创建网络请求
 * isCacheDB: 是否把网络结果缓存到数据库
 */
abstract class NetworkBoundResource<ResultType, RequestType>(// 主要用于数据库
    private val appExecutors: AppExecutors
) {

    /** 中介数据，类型为 Resource，是为了维护不同请求结果的状态 */
    private val result = MediatorLiveData<Resource<ResultType>>()

    /** 只有值发生变化时才更新 */
    private fun setValue(newValue: Resource<ResultType>) {
        // Relies on data-class equality across all four fields, so an identical Resource is
        // dropped instead of notifying observers again.
        if (result.value != newValue) result.value = newValue
    }

    /**
     * 获取有效负载并存储在数据库中
     */
    private fun fetchFromNetwork() {
        val apiResponse = createCall()
        result.addSource(apiResponse) { response: ApiResponse<RequestType>? ->
            result.removeSource(apiResponse)
            if (response is ApiSuccessResponse<RequestType>) {
                if (!isCacheDB()) { // 不需要把结果更新到数据库
                    setValue(Resource.success(processResponse(response)))
                } else { // 需要把结果更新到数据库
                    //这里我们将网络返回的 从 RequestType类型转换为 ResultType类型 将网络数据写入到本地数据库之中
                    appExecutors.diskIO().execute {
                        saveCallResult(processResponse(response))
                        // 切换到UI线程，按刷新策略更新UI
                        appExecutors.mainThread().execute {
                            // Read on the main thread after saveCallResult has returned, so
                            // strategy 2 queries the database only once the save is done.
                            val strategy = setStrategy()
                            when (strategy) {
                                1 -> {
                                    // 直接使用网络数据
                                    setValue(Resource.success(processResponse(response)))
                                }
                                // The added source stays attached, so each later database change
                                // is posted again as DB; values go through setValue, so unchanged
                                // ones are skipped.
                                2 -> {
                                    // 重新获取数据库数据源，以 DB 状态返回
                                    result.addSource(
                                        loadFromDb()
                                    ) { newData: ResultType? ->
                                        setValue(Resource.db(newData))
                                    }
                                }
                                else -> {
                                    setValue(Resource.success(processResponse(response)))
                                }
                            }
                        }
                    }
                }
            } else if (response is ApiFailResponse<RequestType>) {
                val body = response.body as BaseResult<*>
                val msg = body.message
                val code = body.code
                setValue(Resource.fail(msg, code))
            } else if (response is ApiEmptyResponse<RequestType>) {
                // Posted to the main executor before adding a source that is never removed, so the
                // database value and its later changes arrive as SUCCESS.
                appExecutors.mainThread().execute {
                    //如果Response是空的，则将数据库中的内容返回即可
                    result.addSource(
                        loadFromDb()
                    ) { newData: ResultType? ->
                        setValue(Resource.success(newData))
                    }
                }
            } else if (response is ApiErrorResponse<RequestType>) {
                // Subclasses hear of the error before observers receive ERROR with no data and
                // code -1.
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

    /**
     * Defaults to true, so unless overridden the network is asked after every first database read,
     * even when cached data was shown.
     */
    protected open fun isRequestNetWork(data: ResultType?):Boolean{
        return true
    }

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
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    /** 从数据获取数据 */
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    /** 网络请求 */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /** 是否把请求到的结果缓存到数据库中 */
    @MainThread
    protected abstract fun isCacheDB(): Boolean

    /** 缓存到数据库后的刷新策略：1 直接使用网络数据，2 重新读取数据库数据，其他值同 1 */
    protected open fun setStrategy(): Int {
        // Returns strategy 1, so by default the cached network result is posted directly instead
        // of read back from the database.
        return 1
    }

    init {
        /** 开始之后设置数据源 从数据库获取数据 */
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data: ResultType ->
            // 先移除数据库源
            result.removeSource(dbSource)
            /** 判断是否使用数据库数据, 如果需要，显示数据库数据 */
            if (shouldFetch(data)){
                Log.d("aaa", "数据库有数据进行渲染")
                setValue(Resource.db(data))
            }
            if (isRequestNetWork(data)){
                Log.d("aaa", "进行网络请求")
                result.value = Resource.loading(null as ResultType?)
                fetchFromNetwork()
            }
        }
    }
}
