/*
 * Loads the discussion list and likes or unlikes a discussion, using a trigger LiveData and
 * switchMap for each request. Each public method fills a map kept for that request with string
 * parameters and sets it on a trigger LiveData. The matching result LiveData then switches to a
 * new DiscussListRepository call built from that map, and only the latest call's LiveData reaches
 * observers.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.DiscussListResult
import com.zentaro.shengjing.repository.DiscussListRepository
import com.zentaro.shengjing.repository.ReplyListRepository

import java.util.HashMap

import javax.inject.Inject

class DiscussListViewModel @Inject constructor(
    val repository: DiscussListRepository,
    val replyListRepository: ReplyListRepository,
) : ViewModel() {
    private val discussListLiveData = MutableLiveData<Map<String, String>>()
    private val discussListMap = HashMap<String, String>()
    var discussListResult: LiveData<Resource<DiscussListResult>> = Transformations.switchMap(discussListLiveData) {
        repository.getDiscussList(discussListMap)
    }

    fun getDiscussList(uid: Int, page: Int, size: Int) {
        discussListMap["page"] = page.toString()
        discussListMap["size"] = size.toString()
        // A uid of -1 means no user, and the key is removed so that the reused map does not send a
        // uid left from an earlier call. For example, getDiscussList(-1, 2, 10) sends {page=2,
        // size=10}, and getDiscussList(7, 1, 10) also sends uid=7.
        if (uid != -1) discussListMap["uid"] = uid.toString() else discussListMap.remove("uid")
        discussListLiveData.value = discussListMap
    }

    private val supportLiveData = MutableLiveData<HashMap<String, String>>()
    private val supportParams = HashMap<String, String>()
    val support: LiveData<Resource<Any>> = Transformations.switchMap(supportLiveData) {
        // The posted map arrives here as it, which is the same supportParams instance.
        repository.support(it)
    }

    fun support(discussId: Int, uid: Int) {
        supportParams["discussId"] = discussId.toString()
        supportParams["uid"] = uid.toString()
        supportLiveData.value = supportParams
    }

    private val unSupportLiveData = MutableLiveData<HashMap<String, String>>()
    private val unSupportParams = HashMap<String, String>()
    val unSupport: LiveData<Resource<Any>> = Transformations.switchMap(unSupportLiveData) {
        repository.unSupport(it)
    }

    /**
     * Uses the same parameter keys as support; only the repository call differs.
     */
    fun unSupport(discussId: Int, uid: Int) {
        unSupportParams["discussId"] = discussId.toString()
        unSupportParams["uid"] = uid.toString()
        unSupportLiveData.value = unSupportParams
    }
}
