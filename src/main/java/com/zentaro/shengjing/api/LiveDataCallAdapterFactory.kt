/*
 * Lets Retrofit interfaces return LiveData<ApiResponse<T>>. The factory checks the declared type
 * and takes T as the body type, and each adapted LiveData starts its call when it first gains an
 * active observer, then posts the wrapped result.
 */
package com.zentaro.shengjing.api

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 把 ApiService 中返回 LiveData<ApiResponse<T>> 的方法转换为网络请求，
 * 第一次被观察时发起请求，结果以 ApiResponse 发出
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next factory for other return types.
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(observableType) == ApiResponse::class.java && observableType is ParameterizedType) {
            "LiveData type must be ApiResponse<T>"
        }
        // For LiveData<ApiResponse<BaseResult<String>>>, the body type is BaseResult<String>,
        // which Gson parses.
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
            return object : LiveData<ApiResponse<R>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    // A Call can run only once, so the flag stops a later reactivation from
                    // enqueueing it again. New observers receive the last posted value instead.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(object : Callback<R> {
                            override fun onResponse(call: Call<R>, response: Response<R>) {
                                postValue(ApiResponse.create(response))
                            }

                            override fun onFailure(call: Call<R>, t: Throwable) {
                                postValue(ApiResponse.create(t))
                            }
                        })
                    }
                }
            }
        }
    }
}
