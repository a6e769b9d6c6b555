/*
 * Requests the version list, forwarding each Boolean passed to getVersionResult to the repository;
 * call on the main thread.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.repository.SjVersionRepository

import javax.inject.Inject

class SjVersionViewModel @Inject constructor(sjVersionRepository: SjVersionRepository):ViewModel() {
    private val versionLiveData = MutableLiveData<Boolean>()
    /**
     * The emitted value is itself the argument, so getVersionResult(true) leads to
     * getSjVersion(true), with no parameter map.
     */
    var sjVersionResult: LiveData<Resource<List<SjVersionVO>>> = Transformations.switchMap(versionLiveData) { sjVersionRepository.getSjVersion(it)}

    fun getVersionResult(isUpdate:Boolean) { versionLiveData.value = isUpdate }
}
