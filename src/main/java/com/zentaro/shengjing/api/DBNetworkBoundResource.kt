/*
 * Loads a value from a local database through loadFromDb, optionally shows it after converting it
 * with dealDbData, then asks the network through createCall and publishes each stage as a Resource
 * on one MediatorLiveData returned by asLiveData. The flow starts in init, so it runs as soon as a
 * subclass is constructed, and subclasses supply the database and network calls. On a successful
 * reply, isCacheDB decides whether saveCallResult runs on the disk executor before the result is
 * posted back on the main executor. Fail, empty and error replies each map to their own Resource
 * state.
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
 * dealDbData: 处理数据库数据
 */
abstract class DBNetworkBoundResource<ResultType, RequestType, DBResult>(// 主要用于数据库
    private val appExecutors: AppExecutors
) {

    /** 中介数据，类型为 Resource，是为了维护不同请求结果的状态 */
    private val result = MediatorLiveData<Resource<ResultType>>()

    /** 只有值发生变化时才更新 */
    private fun setValue(newValue: Resource<ResultType>) {
        // Resource is a data class, so this compares status, data, message and code; posting
        // success(x) twice with equal x notifies observers only once.
        if (result.value != newValue) result.value = newValue
    }

    /**
     * 获取有效负载并存储在数据库中
     */
    private fun fetchFromNetwork() {
        val apiResponse = createCall()
        // The source is removed on its first reply so a LiveData that emits again cannot repeat
        // the branch below.
        result.addSource(apiResponse) { response: ApiResponse<RequestType>? ->
            result.removeSource(apiResponse)
            if (response is ApiSuccessResponse<RequestType>) {
                if (!isCacheDB()) { // 不需要把结果更新到数据库
                    setValue(Resource.success(processResponse(response)))
                } else { // 需要把结果更新到数据库
                    //这里我们将网络数据写入到本地数据库之中
                    appExecutors.diskIO().execute {
                        // processResponse runs once here on the disk thread and again below on the
                        // main thread, so the saved value and the posted value come from separate
                        // calls.
                        saveCallResult(processResponse(response))
                        // 切换到UI线程，用网络数据刷新UI
                        appExecutors.mainThread().execute {
                            setValue(Resource.success(processResponse(response)))
                        }
                    }
                }
            } else if (response is ApiFailResponse<RequestType>) {
                val body = response.body as BaseResult<*>
                val msg = body.message
                val code = body.code
                setValue(Resource.fail(msg, code))
            } else if (response is ApiEmptyResponse<RequestType>) {
                // This database source is never removed, so every later database emission is
                // converted by dealDbData and posted as SUCCESS.
                appExecutors.mainThread().execute {
                    //如果Response是空的，则将数据库中的内容返回即可
                    result.addSource(
                        loadFromDb()
                    ) { newData: DBResult ->
                        setValue(Resource.success(dealDbData(newData)))
                    }
                }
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

    protected open fun isRequestNetWork(data: DBResult): Boolean{
        return true
    }

    /** 对返回结果解析 */
    @CallSuper
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType {
        // Casts the body to BaseResult and returns its data field unchanged, unchecked against
        // ResultType.
        val data = (response.body as BaseResult<*>).data
        return data as ResultType
    }

    /** 将解析结果保存到数据库 */
    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType)

    /** 判断数据库有是否保存结果 */
    @MainThread
    protected abstract fun shouldFetch(data: DBResult): Boolean

    /** 从数据获取数据 */
    @MainThread
    protected abstract fun loadFromDb(): LiveData<DBResult>

    /** 网络请求 */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /** 是否把请求到的结果缓存到数据库中 */
    @MainThread
    protected abstract fun isCacheDB(): Boolean

    /** 处理数据库数据 */
    protected abstract fun dealDbData(data: DBResult):ResultType

    init {
        /** 开始之后设置数据源 从数据库获取数据 */
        val dbSource = loadFromDb()
        // Only the first database emission is acted on, and that value decides both whether cached
        // data is shown and whether the network is asked.
        result.addSource(dbSource) { data: DBResult ->
            // 先移除数据库源
            result.removeSource(dbSource)
            /** 判断是否使用数据库数据, 如果需要，处理并显示数据库数据 */
            if (shouldFetch(data)){
                val dealData = dealDbData(data)
                Log.d("bbb", "数据库有数据进行渲染")
                setValue(Resource.success(dealData))
            }
            if (isRequestNetWork(data)){
                Log.d("bbb", "进行网络请求")
                // Assigned directly rather than through setValue, so LOADING is posted even if it
                // equals the current value; it follows any cached SUCCESS posted just above.
                result.value = Resource.loading(null as ResultType?)
                fetchFromNetwork()
            }
        }
    }
}
