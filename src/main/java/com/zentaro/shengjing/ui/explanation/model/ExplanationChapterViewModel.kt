/*
 * Loads the content list for one explanation book: explanationContentList builds a fresh parameter
 * map holding the book id as a string and posts it, and switchMap then points
 * explanationContentListResult at the repository LiveData for that map, dropping the previous
 * request's source.
 */
package com.zentaro.shengjing.ui.explanation.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.repository.ExplanationRepository
import javax.inject.Inject

class ExplanationChapterViewModel @Inject constructor(val repository: ExplanationRepository):ViewModel(){

    /**
     * 获取某卷列表
     */
    private val explanationContentListLiveData = MutableLiveData<HashMap<String, String>>()
    var explanationContentListResult: LiveData<Resource<List<ExplanationContentVO>>> = Transformations.switchMap(explanationContentListLiveData) {
        repository.explanationContentList(it)
    }

    fun explanationContentList(explanationBookId: Int) {
        val params = hashMapOf<String, String>()
        params["explanationBookId"] = explanationBookId.toString()
        // setValue must be called on the main thread.
        explanationContentListLiveData.value = params
    }
}
