/*
 * Sends feedback: sjContentFeedback fills one reused map and pushes it into feedbackLiveData, and
 * while feedbackResult is observed, switchMap turns each push into a new repository request.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.repository.ContentFeedbackRepository

import java.util.HashMap

import javax.inject.Inject

class ContentFeedbackViewModel @Inject constructor(private val repository: ContentFeedbackRepository) : ViewModel() {

    private val feedbackLiveData = MutableLiveData<Map<String, String>>()
    private val feedbackMap = HashMap<String, String>()
    /**
     * The lambda passes feedbackMap itself rather than its argument, which is the same object.
     */
    var feedbackResult: LiveData<Resource<Any>> = feedbackLiveData.switchMap {
        repository.sjContentFeedback(feedbackMap)
    }

    /**
     * 普通信息-发送反馈
     * @param title String 反馈标题
     * @param content String 反馈内容
     *
     */
    fun sjContentFeedback(title: String?, content: String) {
        //由于 title 参数可能为 null，做个非空判断
        if (title != null) feedbackMap["title"] = title else feedbackMap.remove("title")
        feedbackMap["content"] = content
        // Must run on the main thread, and every call starts a new request, even with unchanged
        // values.
        feedbackLiveData.value = feedbackMap
    }
}
