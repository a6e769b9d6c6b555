/*
 * Loads the gospel page data: init sets a trigger LiveData, and gospelResult switches to the
 * LiveData returned by initGospelData each time that trigger is set.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.InitGospelResult
import com.zentaro.shengjing.repository.GospelRepository
import javax.inject.Inject

/**
 * 圣经页面的ViewModel
 *
 */

class GospelViewModel @Inject constructor(val repository: GospelRepository) : ViewModel() {
    private var type = MutableLiveData<Int>()
    var gospelResult: LiveData<Resource<InitGospelResult>> = Transformations.switchMap(type) {
        repository.initGospelData()
    }

    /**
     * 圣经初始化
     */
    fun init() {
        // The switchMap ignores the number, so each call starts a new load even though the value
        // stays 1.
        type.value = 1
    }
}
