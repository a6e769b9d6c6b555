package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MineViewModel @Inject constructor(private val repository: MineRepository) : ViewModel() {

    private val messageNumLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * The number of messages newer than the lastTime of the latest messageNum call.
     */
    val messageNumResult: LiveData<Resource<Int>> = messageNumLiveData.switchMap {
        repository.messageNum(it)
    }

    /**
     * @param lastTime Long 上次打开消息中心的时间 (秒), -1 = 从未打开
     * @param userId Int 用户编号, -1 = 未登录
     */
    fun messageNum(lastTime: Long, userId: Int) {
        val map = HashMap<String, String>()
        map["lastTime"] = lastTime.toString()
        map["uid"] = userId.toString()
        messageNumLiveData.value = map
    }
}
