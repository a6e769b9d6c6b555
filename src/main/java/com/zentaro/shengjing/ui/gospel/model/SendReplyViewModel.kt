/*
 * Builds reply parameters in one reused HashMap and pushes that map into sendDiscussLiveData.
 * sendReplyResult uses switchMap to call repository.sendReply with the map on each new value, but
 * only while sendReplyResult has an active observer. The three overloads differ only in which keys
 * they write and remove, so the order of calls decides which keys survive into the next request.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO
import com.zentaro.shengjing.repository.SendReplyRepository
import java.util.HashMap
import javax.inject.Inject

/**
 * 发送经文讨论评语
 */
class SendReplyViewModel @Inject constructor(val repository: SendReplyRepository) : ViewModel() {

    //评语参数：type评论的类型,userId用户的id,content评论内容,parentId评论的id
    private val sendDiscussLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * One map is reused by every sendReply overload, so keys a call neither sets nor removes keep
     * their values from an earlier call.
     */
    private val sendDiscussParams = HashMap<String, String>()

    //通过type去确定评论的类型
    fun sendReply(type: Int, userId: Int, content: String, discussId: Int, targetUserId: Int, replyDiscussId: Int) {
        // Every key is written here, so nothing stale from another overload survives; sendReply(3,
        // 7, "amen", 12, 5, 40) yields type "3", userId "7", content "amen", parentId "12",
        // targetUserId "5", replyDiscussId "40".
        sendDiscussParams["type"] = type.toString()
        sendDiscussParams["userId"] = userId.toString()
        sendDiscussParams["content"] = content
        sendDiscussParams["parentId"] = discussId.toString()
        sendDiscussParams["targetUserId"] = targetUserId.toString()
        sendDiscussParams["replyDiscussId"] = replyDiscussId.toString()
        // setValue must run on the main thread; it dispatches even though the map object is the
        // same one as last time, so switchMap calls the repository again.
        sendDiscussLiveData.value = sendDiscussParams
    }

    /**
     * Sets type to "1" and removes any parentId and target keys from an earlier call.
     */
    fun sendReply(userId: Int, content: String) {
        sendDiscussParams.remove("parentId")
        sendDiscussParams.remove("targetUserId")
        sendDiscussParams.remove("replyDiscussId")
        sendDiscussParams["type"] = "1"
        sendDiscussParams["userId"] = userId.toString()
        sendDiscussParams["content"] = content
        sendDiscussLiveData.value = sendDiscussParams
    }

    /**
     * Keeps parentId but drops both target keys, so after the six-argument overload this sends
     * only type "2", userId, content and parentId.
     */
    fun sendReply(userId: Int, content: String, discussId: Int) {
        sendDiscussParams.remove("targetUserId")
        sendDiscussParams.remove("replyDiscussId")
        sendDiscussParams["type"] = "2"
        sendDiscussParams["userId"] = userId.toString()
        sendDiscussParams["content"] = content
        sendDiscussParams["parentId"] = discussId.toString()
        sendDiscussLiveData.value = sendDiscussParams
    }

    //result、里面封装的是ReplyDiscussVO
    val sendReplyResult: LiveData<Resource<ReplyDiscussVO>> = Transformations.switchMap(sendDiscussLiveData) { repository.sendReply(it) }

}
