/*
 * Fetches content at a book position across the given versions. The setter fills a shared map and
 * posts it, and the switchMap queries the repository with that map.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.repository.SjContentRepository

import java.util.HashMap

import javax.inject.Inject

/**
 * 声经伴读 经/论 接口
 */
class SjContentViewModel @Inject constructor(
    sjContentRepository: SjContentRepository
) : ViewModel() {

    private val sjBookLiveData = MutableLiveData<Map<String, String>>()
    private val sjBookParams = HashMap<String, String>()
    /**
     * The constructor parameter is not a property; this lambda captures it, which keeps the
     * repository reachable after construction.
     */
    val sjBookResult: LiveData<Resource<List<ContentVO>>> = Transformations.switchMap(sjBookLiveData) {
        sjContentRepository.getContentByPosition(sjBookParams)
    }

    /**
     * versionIds is stored unchanged, while position and bookId become decimal strings, so 12
     * gives "12".
     */
    fun getContentByPosition(position:Int, bookId:Int, versionIds:String) {
        sjBookParams["position"] = position.toString()
        sjBookParams["bookId"] = bookId.toString()
        sjBookParams["versionIds"] = versionIds
        sjBookLiveData.value = sjBookParams
    }
}
