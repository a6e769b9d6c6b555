package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.DiscussVO
import com.zentaro.shengjing.repository.SendDiscussRepository
import javax.inject.Inject

/**
 * All three sendDiscuss overloads fill one shared map. type 1, 2 or 3 marks which set of keys that
 * overload puts.
 */
class SendDiscussViewModel @Inject constructor(val repository: SendDiscussRepository) :
    ViewModel() {

    private val sendDiscussLiveData = MutableLiveData<HashMap<String, String>>()
    private val sendDiscussParams = HashMap<String, String>()
    /**
     * Each call re-emits the map, and switchMap keeps only the newest sendDiscuss request
     * observed.
     */
    val sendDiscussResult: LiveData<Resource<DiscussVO>> = Transformations.switchMap(sendDiscussLiveData) {
        repository.sendDiscuss(it)
    }

    /**
     *
     * @param userId            用户id
     * @param content           讨论内容
     */
    fun sendDiscuss(userId: Int, content: String) {
        // Type 1 puts no parentId, targetUserId or replyDiscussId. Any of these put by an earlier
        // call on this instance is cleared from the map first.
        sendDiscussParams.clear()
        sendDiscussParams.put("type", "1")
        sendDiscussParams.put("userId", userId.toString())
        sendDiscussParams.put("content", content)
        sendDiscussLiveData.value = sendDiscussParams
    }

    /**
     *
     * @param userId            用户id
     * @param content           讨论内容
     * @param discussId         目标讨论id
     */
    fun sendDiscuss(userId: Int, content: String, discussId: Int) {
        // Type 2 adds parentId taken from discussId; target keys of an earlier call are cleared.
        sendDiscussParams.clear()
        sendDiscussParams.put("type", "2")
        sendDiscussParams.put("userId", userId.toString())
        sendDiscussParams.put("content", content)
        sendDiscussParams.put("parentId", discussId.toString())
        sendDiscussLiveData.value = sendDiscussParams
    }

    /**
     * 发送讨论
     *
     * @param userId            用户id
     * @param content           讨论内容
     * @param discussId         目标讨论id
     * @param targetUserId      目标回复的用户的id
     * @param replyDiscussId    发讨论的用户在目标讨论id下的回复id
     */
    fun sendDiscuss(
        userId: Int,
        content: String,
        discussId: Int,
        targetUserId: Int,
        replyDiscussId: Int
    ) {
        // Type 3 puts every key: parentId plus the target user id and the reply discuss id.
        sendDiscussParams.put("type", "3")
        sendDiscussParams.put("userId", userId.toString())
        sendDiscussParams.put("content", content)
        sendDiscussParams.put("parentId", discussId.toString())
        sendDiscussParams.put("targetUserId", targetUserId.toString())
        sendDiscussParams.put("replyDiscussId", replyDiscussId.toString())
        sendDiscussLiveData.value = sendDiscussParams
    }
}
