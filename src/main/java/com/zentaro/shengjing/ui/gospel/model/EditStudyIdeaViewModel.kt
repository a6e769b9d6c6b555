/*
 * Sends an edit of an idea to the repository: editStudyIdea fills one reused map with the edit's
 * fields and posts it, and editStudyIdeaResult switches to the LiveData the repository returns for
 * that map.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.repository.EditStudyIdeaRepository
import javax.inject.Inject

/**
 * 编辑圣经想法的ViewModel
 *
 */

class EditStudyIdeaViewModel @Inject constructor(val repository: EditStudyIdeaRepository) :
    ViewModel() {


    private val editStudyIdeaLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * The same map is reused for every call, and all four keys are overwritten each time, so no
     * value from an earlier edit is left.
     */
    private val editStudyIdeaParams = HashMap<String, String>()

    val editStudyIdeaResult: LiveData<Resource<IdeaListVO>> = Transformations.switchMap(editStudyIdeaLiveData) {
        repository.editStudyIdea(it)
    }

    /**
     * 编辑圣经想法
     *
     * @param ideaId            想法id
     * @param userId            用户id
     * @param type              类型
     * @param content           想法内容
     */
    fun editStudyIdea(ideaId: Int, userId: Int, type: Int, content: String) {
        editStudyIdeaParams.put("ideaId", ideaId.toString())
        editStudyIdeaParams.put("type", type.toString())
        editStudyIdeaParams.put("uid", userId.toString())
        editStudyIdeaParams.put("content", content)
        // Setting the value must happen on the main thread, and it reruns the switchMap even when
        // the same map object is set again.
        editStudyIdeaLiveData.value = editStudyIdeaParams
    }
}
