/*
 * Requests the book directory for one explanation: explanationBook writes the id into a parameter
 * map and posts it, and switchMap then switches explanationBookResult over to the repository
 * LiveData built from that map.
 */
package com.zentaro.shengjing.ui.explanation.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ExplanationBookVO
import com.zentaro.shengjing.repository.ExplanationRepository
import javax.inject.Inject

class ExplanationBookViewModel @Inject constructor(val repository: ExplanationRepository): ViewModel() {

    /**
     * 书籍目录
     */
    private val explanationBookLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * One map is reused across calls, so each call overwrites explanationId; posting the same
     * instance again still triggers switchMap, because setValue dispatches without comparing
     * values.
     */
    private val explanationBookParams = hashMapOf<String, String>()
    var explanationBookResult: LiveData<Resource<List<ExplanationBookVO>>> = Transformations.switchMap(explanationBookLiveData) {
        repository.explanationBook(it)
    }

    fun explanationBook(explanationId: Int) {
        explanationBookParams["explanationId"] = explanationId.toString()
        explanationBookLiveData.value = explanationBookParams
    }
}
