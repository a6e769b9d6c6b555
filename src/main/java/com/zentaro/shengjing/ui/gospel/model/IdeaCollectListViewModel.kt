/*
 * Backs the collected-ideas page: ideaCollectList loads the list page by page, and support,
 * unSupport and unCollect act on one idea. Each action has its own reused parameter map and
 * trigger LiveData. Setting a trigger makes the matching switchMap call the repository and hand
 * the returned LiveData to the public result, replacing the one from the call before. Results
 * arrive only while the public LiveData is observed.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.IdeaListResult
import com.zentaro.shengjing.repository.IdeaCollectListRepository
import javax.inject.Inject

/**
 * 收藏中的想法列表页面的ViewModel
 *
 */
class IdeaCollectListViewModel @Inject constructor(val repository: IdeaCollectListRepository) :
    ViewModel() {

    private val ideaCollectListLiveData = MutableLiveData<Map<String, String>>()
    private val ideaCollectListMap = HashMap<String, String>()

    var ideaCollectListResult: LiveData<Resource<IdeaListResult>> =
        Transformations.switchMap(ideaCollectListLiveData) {
            // This reads the field rather than the posted value; both are the same map object,
            // because ideaCollectList posts that map.
            repository.ideaCollectList(ideaCollectListMap)
        }

    /**
     * 想法列表
     *
     * @param uid  用户ID
     * @param page 页数
     */
    fun ideaCollectList(uid: Int, page: Int) {
        ideaCollectListMap["page"] = page.toString()
        // Page size is fixed at 10 on every call.
        ideaCollectListMap["size"] = "10"

        // With -1, uid is not put, and a uid put by an earlier call on this instance is removed.
        if (uid != -1) {
            ideaCollectListMap["uid"] = uid.toString()
        } else {
            ideaCollectListMap.remove("uid")
        }

        // The same map object is posted each time, so a later call changes the map an earlier
        // request was given.
        ideaCollectListLiveData.value = ideaCollectListMap
    }

    //---------------------------------支持、反对、取消收藏---------------------------------
    //支持
    private val supportLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Reused on every call; both ideaId and uid are overwritten each time, so nothing from an
     * earlier call is left. unSupportParams and unCollectParams work the same way.
     */
    private val supportParams = HashMap<String, String>()
    val support: LiveData<Resource<Any>> = Transformations.switchMap(supportLiveData) {
        repository.supportIdea(it)
    }

    //支持后的反对
    private val unSupportLiveData = MutableLiveData<HashMap<String, String>>()
    private val unSupportParams = HashMap<String, String>()
    val unSupport: LiveData<Resource<Any>> = Transformations.switchMap(unSupportLiveData) {
        repository.unSupportIdea(it)
    }

    //取消收藏
    private val unCollectLiveData = MutableLiveData<HashMap<String, String>>()
    private val unCollectParams = HashMap<String, String>()
    val unCollect: LiveData<Resource<Any>> = Transformations.switchMap(unCollectLiveData) {
        repository.unCollect(it)
    }

    /**
     * 支持（点赞）
     *
     * @param ideaId
     * @param uid
     */
    fun support(ideaId: Int, uid: Int) {
        supportParams["ideaId"] = ideaId.toString()
        supportParams["uid"] = uid.toString()

        // Setting the value must happen on the main thread, and it reruns the switchMap even with
        // the same map object.
        supportLiveData.value = supportParams
    }

    /**
     * 支持后的反对（取消点赞）
     *
     * @param ideaId
     * @param uid
     */
    fun unSupport(ideaId: Int, uid: Int) {
        unSupportParams["ideaId"] = ideaId.toString()
        unSupportParams["uid"] = uid.toString()

        unSupportLiveData.value = unSupportParams
    }

    /**
     * 取消收藏
     *
     * @param ideaId
     * @param uid
     */
    fun unCollect(ideaId: Int, uid: Int) {
        unCollectParams["ideaId"] = ideaId.toString()
        unCollectParams["uid"] = uid.toString()

        unCollectLiveData.value = unCollectParams
    }
}
