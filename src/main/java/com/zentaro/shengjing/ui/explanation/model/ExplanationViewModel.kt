/*
 * Loads the list of all explanation volumes once init posts a trigger value.
 */
package com.zentaro.shengjing.ui.explanation.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ExplanationVO
import com.zentaro.shengjing.repository.ExplanationRepository
import javax.inject.Inject

class ExplanationViewModel @Inject constructor(val repository: ExplanationRepository): ViewModel() {

    /**
     * 所有卷
     */
    private var type = MutableLiveData<Int>()
    var explanationResult: LiveData<Resource<List<ExplanationVO>>> = Transformations.switchMap(type) {
        repository.explanation()
    }

    fun init() {
        // The value 1 is never read, because repository.explanation() takes no arguments; each
        // init call, even with the same 1, makes switchMap request again.
        type.value = 1
    }
}
