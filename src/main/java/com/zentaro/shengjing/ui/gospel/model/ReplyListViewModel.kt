/*
 * Backs the reply list of one discussion: it loads the replies page by page, loads the
 * discussion's like state, and sends like and unlike actions. Each action pairs a reused parameter
 * map with a trigger LiveData. The trigger's switchMap calls the matching repository method and
 * exposes the LiveData it returns. A new call on an action replaces the earlier repository
 * LiveData in that action's result.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.ReplyListResult
import com.zentaro.shengjing.bean.result.SupportResult
import com.zentaro.shengjing.repository.ReplyListRepository
import javax.inject.Inject

/**
 * 回复列表页面的ViewModel
 *
 */
class ReplyListViewModel @Inject constructor(val repository: ReplyListRepository) : ViewModel() {

    private val getReplyListByIdLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Reused across calls; discussId, page and size are overwritten each time, and uid is kept
     * only by the branch in getReplyListById.
     */
    private val getReplyListByIdParams = HashMap<String, String>()

    val replyListResult: LiveData<Resource<ReplyListResult>> = Transformations.switchMap(getReplyListByIdLiveData) {
        repository.getReplyListById(it)
    }

    private val getSupportDataLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * The only keys put here are discussId and, when given, uid; no paging keys are used.
     */
    private val getSupportDataParams = HashMap<String, String>()

    val supportResult: LiveData<Resource<SupportResult>> = Transformations.switchMap(getSupportDataLiveData) {
        repository.getSupportData(it)
    }


    private val supportLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Unlike the two loads above, support and unSupport always put uid, so a uid of -1 is sent as
     * the string "-1".
     */
    private val supportParams = HashMap<String, String>()

    val support: LiveData<Resource<Any>> = Transformations.switchMap(supportLiveData) {
        repository.support(it)
    }

    private val unSupportLiveData = MutableLiveData<HashMap<String, String>>()
    private val unSupportParams = HashMap<String, String>()

    val unSupport: LiveData<Resource<Any>> = Transformations.switchMap(unSupportLiveData) {
        repository.unSupport(it)
    }

    /**
     * 通过讨论Id获取回复列表
     *
     * @param discussId             讨论id
     * @param uid                   用户id
     * @param page                  页数
     */
    fun getReplyListById(discussId: Int, uid: Int, page: Int) {
        getReplyListByIdParams.put("discussId", discussId.toString())
        getReplyListByIdParams.put("page", page.toString())
        // Page size is fixed at 10 on every request.
        getReplyListByIdParams.put("size", "10")
        // With -1, uid is left out, and one put by an earlier call on this instance is removed.
        if (uid != -1) {
            getReplyListByIdParams.put("uid", uid.toString())
        } else {
            getReplyListByIdParams.remove("uid")
        }

        // The same map object is set each time, and setValue still notifies observers, so
        // repeating a call with equal arguments reloads the list.
        getReplyListByIdLiveData.value = getReplyListByIdParams
    }

    /**
     * 获取讨论的点赞状态
     *
     * @param discussId         讨论id
     * @param uid               用户id
     */
    fun getSupportData(discussId: Int, uid: Int) {
        getSupportDataParams.put("discussId", discussId.toString())
        // Same rule as the reply list: with -1, uid is not put and an earlier uid is removed.
        if (uid != -1) {
            getSupportDataParams.put("uid", uid.toString())
        } else {
            getSupportDataParams.remove("uid")
        }

        getSupportDataLiveData.value = getSupportDataParams
    }

    /**
     * 支持
     *
     * @param discussId             讨论id
     * @param uid                   用户id
     */
    fun support(discussId: Int, uid: Int) {
        supportParams.put("discussId", discussId.toString())
        supportParams.put("uid", uid.toString())

        supportLiveData.value = supportParams
    }

    /**
     * Mirrors support with its own map and trigger, so the results of a like and an unlike can be
     * observed separately.
     */
    fun unSupport(discussId: Int, uid: Int) {
        unSupportParams.put("discussId", discussId.toString())
        unSupportParams.put("uid", uid.toString())

        unSupportLiveData.value = unSupportParams
    }
}
