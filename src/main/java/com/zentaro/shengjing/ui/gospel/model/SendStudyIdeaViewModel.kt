/*
 * Collects type, uid and content for a study note in one reused map and, through switchMap, hands
 * it to repository.sendStudyIdea on each sendStudyIdea call, exposing the outcome as Resource of
 * IdeaListVO.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.repository.SendStudyIdeaRepository
import java.util.HashMap
import javax.inject.Inject

/**
 * 发送读经心得
 */
class SendStudyIdeaViewModel @Inject constructor(val repository: SendStudyIdeaRepository) :ViewModel(){

    private val sendStudyIdeaLiveData =MutableLiveData<HashMap<String,String>>()

    private val sendStudyIdeaParams=HashMap<String,String>()

    /**
     * Arguments run userId, type, content; the user id is stored under "uid", and all three keys
     * are overwritten every call, so the reused map holds nothing stale.
     */
    fun sendStudyIdea(userId:Int,type:Int,content:String){
        sendStudyIdeaParams["type"]=type.toString()
        sendStudyIdeaParams["uid"]=userId.toString()
        sendStudyIdeaParams["content"]=content
        sendStudyIdeaLiveData.value=sendStudyIdeaParams
    }

    val sendStudyIdeaResult: LiveData<Resource<IdeaListVO>> =Transformations.switchMap(sendStudyIdeaLiveData){
        repository.sendStudyIdea(it)
    }
}
