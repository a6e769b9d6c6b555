/*
 * Pairs each request with its own trigger MutableLiveData, reused HashMap and switchMap result: a
 * paged list of study notes and five per-note actions (support, unSupport, collect, unCollect,
 * deleteStudyIdea). Each public method fills its map and sets it on its trigger. The matching
 * switchMap property then calls the corresponding repository method, so results appear only on
 * that action's LiveData and only while it is observed. The pairs share no state, so calls may
 * come in any order, but each setValue must happen on the main thread.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.IdeaListResult
import com.zentaro.shengjing.repository.StudyIdeaListRepository
import java.util.HashMap
import javax.inject.Inject

/**
 * 读经心得列表
 */
class StudyIdeaListViewModel @Inject constructor(val repository: StudyIdeaListRepository) : ViewModel() {

    private val studyIdeaListLiveData = MutableLiveData<Map<String, String>>()

    /**
     * When uid is -1 the "uid" key is removed, so an earlier uid does not stay in the request.
     */
    private val studyIdeaListMap = HashMap<String, String>()

    /**
     * Page size is fixed at "10" and uid -1 means no user filter; studyIdeaList(-1, 2, 1) sends
     * page "2", size "10", type "1" and no uid, while studyIdeaList(8, 2, 1) also sends uid "8".
     */
    fun studyIdeaList(uid: Int, page: Int, model: Int) {
        studyIdeaListMap["page"] = page.toString()
        studyIdeaListMap["size"] = "10"
        if (uid != -1) {
            studyIdeaListMap["uid"] = uid.toString()
        } else {
            studyIdeaListMap.remove("uid")
        }
        studyIdeaListMap["type"] = model.toString()
        studyIdeaListLiveData.value = studyIdeaListMap
    }

    /**
     * The lambda ignores the emitted value and passes studyIdeaListMap, the same instance the
     * trigger holds, so the request carries exactly what studyIdeaList just wrote.
     */
    var studyIdeaListResult: LiveData<Resource<IdeaListResult>> = Transformations.switchMap(studyIdeaListLiveData) { repository.studyIdeaList(studyIdeaListMap) }

//----------------------------------------点赞-----------------------------------------------------------

//学习(研读)心得里面的点赞
private val supportLiveData=MutableLiveData<HashMap<String,String>>()

private val supportParams=HashMap<String,String>()

    /**
     * Both keys are overwritten on every call, so this map and the four action maps below never
     * carry stale entries; repeating a call with the same ids still reruns switchMap because
     * setValue dispatches without comparing values.
     */
    fun support(ideaId:Int,uid:Int){
        supportParams["ideaId"]=ideaId.toString()
        supportParams["uid"]=uid.toString()
        supportLiveData.value=supportParams
    }

    val support=Transformations.switchMap(supportLiveData){
        repository.supportIdea(it)
    }

//----------------------------------------取消赞-----------------------------------------------------------

    //取消赞
private val unSupportLiveData = MutableLiveData<HashMap<String, String>>()

private val unSupportParams = HashMap<String, String>()

fun unSupport(ideaId: Int, uid: Int) {
    unSupportParams["ideaId"] = ideaId.toString()
    unSupportParams["uid"] = uid.toString()
    unSupportLiveData.value = unSupportParams
}

    val unSupport=Transformations.switchMap(unSupportLiveData){
        repository.unSupportIdea(it)
    }
//----------------------------------------收藏-----------------------------------------------------------

    private val collectLiveData = MutableLiveData<HashMap<String, String>>()

    private val collectParams = HashMap<String, String>()

    fun collect(ideaId: Int, uid: Int) {
        collectParams["ideaId"] = ideaId.toString()
        collectParams["uid"] = uid.toString()
        collectLiveData.value = collectParams
    }

    val collect=Transformations.switchMap(collectLiveData){
        repository.collect(it)
    }

//----------------------------------------取消收藏-----------------------------------------------------------

    private val unCollectLiveData = MutableLiveData<HashMap<String, String>>()

    private val unCollectParams = HashMap<String, String>()

    fun unCollect(ideaId: Int, uid: Int) {
        unCollectParams["ideaId"] = ideaId.toString()
        unCollectParams["uid"] = uid.toString()
        unCollectLiveData.value = unCollectParams
    }

    val unCollect=Transformations.switchMap(unCollectLiveData){
        repository.unCollect(it)
    }
//----------------------------------------删除心得-----------------------------------------------------------

    private val deleteIdeaLiveData = MutableLiveData<HashMap<String,String>>()

    private val deleteIdeaParams = HashMap<String,String>()

    fun deleteStudyIdea(ideaId: Int, uid: Int) {
        deleteIdeaParams["ideaId"] = ideaId.toString()
        deleteIdeaParams["uid"] = uid.toString()
        deleteIdeaLiveData.value = deleteIdeaParams
    }

    /**
     * Emits whatever repository.deleteStudyIdea returns; nothing here refreshes
     * studyIdeaListResult, so an updated list needs a new studyIdeaList call.
     */
    val deleteIdeaResult=Transformations.switchMap(deleteIdeaLiveData){
        repository.deleteStudyIdea(it)
    }

}
