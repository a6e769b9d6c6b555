/*
 * Builds one MediatorLiveData stream of Resource values that merges a local database source with a
 * network call. Construction immediately loads from the DB; the first DB value decides whether
 * that value is shown and whether the network is hit. A network success is either emitted directly
 * or first saved on the disk executor and then re-emitted on the main thread, as network data or
 * as a fresh DB query depending on setStrategy. Failure, empty and error responses each map to
 * their own Resource state.
 */
package com.zentaro.shengjing.api

import androidx.annotation.IntDef
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.zentaro.bean.BaseResult

/**
 * Subclasses supply the DB load, the network call, the caching choice and the save step;
 * asLiveData exposes the merged stream.
 */
abstract class AudioNetworkBoundResource<ResultType, RequestType>(//执行异步操作
    private val appExecutors: AppExecutors
) {

    /**
     * Single output stream; every emission passes through setValue on the main thread.
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        //查询本地数据
        val dbSource = loadFromDb()
        // The DB source is removed after its first value, so later DB changes do not re-trigger
        // this decision; for example, shouldFetch true with the default isRequestNetWork gives
        // db(data), then loading(null), then the network outcome.
        result.addSource(dbSource) { newData ->
            result.removeSource(dbSource)
            //判断是否先分发本地数据
            if (shouldFetch(newData)) {
                //先显示本地数据，网络请求失败的时候仍显示原数据
                setValue(Resource.db(newData))
            }
            // Returns true unless overridden, so by default every construction fires a request.
            if (isRequestNetWork(newData)) {
                setValue(Resource.loading(null))
                fetchFromNetwork()
            }

        }
    }

    /**
     * 是否发起网络请求
     *
     */
    protected open fun isRequestNetWork(data: ResultType?) = true

    //发起网络请求，回调
    private fun fetchFromNetwork() {
        val call = createCall()
        // Each network response is handled once, because the source is removed as soon as its
        // first value arrives.
        result.addSource(call) { response ->
            //先移除网络请求的数据源
            result.removeSource(call)
            if (response is ApiSuccessResponse<*>) {
                // Without caching, the processed body is emitted on the observing main thread with
                // no disk work.
                if (!isCacheDB()) {
                    setValue(Resource.success(processResponse(response as ApiSuccessResponse<RequestType>)))
                } else {
                    // saveCallResult runs off the main thread, and the later emission hops back
                    // through mainThread() because setValue must run on the main thread;
                    // processResponse is called again there, so it must give the same result on
                    // repeated calls.
                    appExecutors.diskIO().execute {
                        //缓存网络返回的数据,开始本地缓存
                        saveCallResult(processResponse(response as ApiSuccessResponse<RequestType>))
                        appExecutors.mainThread().execute {
                            when (setStrategy()) {
                                //缓存完发送网络数据
                                DataStrategy.STRATEGY_NETWORK -> {
                                    setValue(Resource.success(processResponse(response as ApiSuccessResponse<RequestType>)))
                                }
                                //从数据库中加载新数据
                                DataStrategy.STRATEGY_DB -> {
                                    // This new DB source is never removed, so each later change to
                                    // that query keeps emitting Resource.db values.
                                    result.addSource(loadFromDb()) {
                                        setValue(Resource.db(it))
                                    }
                                }
                                else -> {
                                    //其他策略同样发送网络数据
                                    setValue(Resource.success(processResponse(response as ApiSuccessResponse<RequestType>)))
                                }
                            }
                        }
                    }
                }
            } else if (response is ApiFailResponse<*>) {
                // Reads the server's message and code from the failure body, which must be a
                // BaseResult.
                val bodyResult = (response as ApiFailResponse<*>).body as BaseResult<*>
                setValue(Resource.fail(bodyResult.message, bodyResult.code))
            } else if (response is ApiEmptyResponse<*>) {
                //将数据库里的数据返回
                appExecutors.mainThread().execute {
                    // An empty response falls back to a fresh DB query, emitted as success rather
                    // than db.
                    result.addSource(loadFromDb()) {
                        setValue(Resource.success(it))
                    }
                }
            } else if (response is ApiErrorResponse<*>) {
                onFetchFailed()
                // An error emits the message with null data after onFetchFailed runs.
                setValue(Resource.error((response as ApiErrorResponse<*>).errorMessage,null))
            }
        }
    }

    /**
     * 网络请求失败
     */
    protected open fun onFetchFailed() {}

    /**
     * 创建网络请求
     */
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /**
     * 从DB创建LiveData
     */
    protected abstract fun loadFromDb(): LiveData<ResultType>

    /**
     * 设置分发策略
     */
    @IntDef(value = [DataStrategy.STRATEGY_NETWORK, DataStrategy.STRATEGY_DB])
    protected annotation class DataStrategy {
        companion object {
            const val STRATEGY_NETWORK = 1
            const val STRATEGY_DB = 2
        }
    }

    /**
     * 是否要缓存数据库,如果不需要缓存,则往下进行
     */
    protected abstract fun isCacheDB(): Boolean


    /**
     * Any value other than the two constants is handled like STRATEGY_NETWORK by the else branch.
     */
    @DataStrategy
    protected open fun setStrategy() = DataStrategy.STRATEGY_NETWORK

    /**
     * 设置要存储DB的数据
     */
    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType?)

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Duplicate values, judged by Resource's equals, are dropped, so observers are not
        // notified twice for the same state.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    /**
     * 处理返回数据,转换ResultType
     */
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>) = (response.body as BaseResult<ResultType>).data as ResultType


    /**
     * 是否要加载数据库数据
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean


    /**
     * Read-only view of the stream, so outside code cannot set values on the mediator.
     */
    fun asLiveData() = result as LiveData<Resource<ResultType>>
}
