/*
 * A LiveData that emits a single null, posted at construction; create() is the only way to build
 * one.
 */
package com.zentaro.shengjing.api

import androidx.lifecycle.LiveData

/**
 * 值为 null 的 LiveData，用于不读数据库的请求
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
