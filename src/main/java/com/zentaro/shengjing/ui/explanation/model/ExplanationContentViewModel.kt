/*
 * Drives the chapter reading screen through five independent trigger and result pairs: collect,
 * uncollect, and fetching the current, next or previous chapter. Each public method builds a new
 * string map and posts it to its private trigger LiveData, and the matching switchMap switches the
 * exposed result to the repository call for that map. switchMap only reacts to a trigger while its
 * result has an active observer, so the screen must observe the result properties.
 */
package com.zentaro.shengjing.ui.explanation.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.repository.ExplanationRepository
import javax.inject.Inject

class ExplanationContentViewModel @Inject constructor(val repository: ExplanationRepository):ViewModel() {

    /**
     * 收藏说法
     */
    private val collectExplanationChapterLiveData = MutableLiveData<HashMap<String, String>>()
    var collectExplanationChapterResult: LiveData<Resource<Any>> = Transformations.switchMap(collectExplanationChapterLiveData) {
        repository.collectExplanationChapter(it)
    }

    /**
     * 取消收藏说法
     */
    private val unCollectExplanationChapterLiveData = MutableLiveData<HashMap<String, String>>()
    var unCollectExplanationChapterResult: LiveData<Resource<Any>> = Transformations.switchMap(unCollectExplanationChapterLiveData) {
        repository.unCollectExplanationChapter(it)
    }

    /**
     * 当前内容
     */
    private val explanationCurrentContentLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * A second call before the first finishes replaces the source, and observers then see only the
     * newer request's LiveData.
     */
    var explanationCurrentContent: LiveData<Resource<ExplanationContentVO>> = Transformations.switchMap(explanationCurrentContentLiveData) {
        repository.explanationCurrentContent(it)
    }

    /**
     * 下一篇内容
     */
    private val explanationNextContentLiveData = MutableLiveData<HashMap<String, String>>()
    var explanationNextContent: LiveData<Resource<ExplanationContentVO>> = Transformations.switchMap(explanationNextContentLiveData) {
        repository.explanationNextContent(it)
    }

    /**
     * 上一篇内容
     */
    private val explanationPreviousContentLiveData = MutableLiveData<HashMap<String, String>>()
    var explanationPreviousContent: LiveData<Resource<ExplanationContentVO>> = Transformations.switchMap(explanationPreviousContentLiveData) {
        repository.explanationPreviousContent(it)
    }

    /**
     * Both ids are sent as decimal strings under uid and chapterId; unCollectExplanationChapter
     * sends the same shape to a different repository call.
     */
    fun collectExplanationChapter(uid: Int, chapterId: Int) {
        val collectMap = hashMapOf<String, String>()
        collectMap["uid"] = uid.toString()
        collectMap["chapterId"] = chapterId.toString()
        collectExplanationChapterLiveData.value = collectMap
    }

    fun unCollectExplanationChapter(uid: Int, chapterId: Int) {
        val unCollectMap = hashMapOf<String, String>()
        unCollectMap["uid"] = uid.toString()
        unCollectMap["chapterId"] = chapterId.toString()
        unCollectExplanationChapterLiveData.value = unCollectMap
    }

    /**
     * A uid of -1 leaves the uid key out: (-1, 3, 7) posts only explanationBookId=3 and
     * explanationChapterId=7, while (12, 3, 7) also adds uid=12.
     */
    fun explanationCurrentContent(uid: Int, bookId: Int, chapterId: Int) {
        val currentParams = hashMapOf<String, String>()
        if (uid != -1) {
            currentParams["uid"] = uid.toString()
        }
        currentParams["explanationBookId"] = bookId.toString()
        currentParams["explanationChapterId"] = chapterId.toString()
        explanationCurrentContentLiveData.value = currentParams
    }

    /**
     * Takes the same parameters as explanationCurrentContent; repository.explanationNextContent
     * decides which neighbouring chapter to return from the chapter id passed here.
     */
    fun explanationNextContent(uid: Int, bookId: Int, chapterId: Int) {
        val nextParams = hashMapOf<String, String>()
        if (uid != -1) {
            nextParams["uid"] = uid.toString()
        }
        nextParams["explanationBookId"] = bookId.toString()
        nextParams["explanationChapterId"] = chapterId.toString()
        explanationNextContentLiveData.value = nextParams
    }

    /**
     * Mirrors explanationNextContent, including the -1 rule for uid, but posts to the
     * previous-content trigger.
     */
    fun explanationPreviousContent(uid: Int, bookId: Int, chapterId: Int) {
        val previousParams = hashMapOf<String, String>()
        if (uid != -1) {
            previousParams["uid"] = uid.toString()
        }
        previousParams["explanationBookId"] = bookId.toString()
        previousParams["explanationChapterId"] = chapterId.toString()
        explanationPreviousContentLiveData.value = previousParams
    }

}
