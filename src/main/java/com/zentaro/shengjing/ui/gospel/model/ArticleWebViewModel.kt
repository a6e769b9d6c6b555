/*
 * Runs three article requests (collect, cancel collect, and check whether the article is
 * collected) through one pattern. A public method writes userId and articleId as strings into a
 * map kept for that request and sets the map on a trigger LiveData. The matching result LiveData
 * switchMaps the trigger to a new repository call, so each trigger replaces the LiveData of the
 * previous request. switchMap only runs while its result has an active observer.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.repository.ArticleWebRepository

import java.util.HashMap

import javax.inject.Inject

class ArticleWebViewModel @Inject constructor(val repository: ArticleWebRepository) : ViewModel() {
    private val collectArticleLiveData = MutableLiveData<Map<String, String>>()
    /**
     * Reused on every call; the switchMap lambda reads this field, which is the same object set as
     * the trigger's value.
     */
    private val collectArticleMap = HashMap<String, String>()
    var collectArticleResult: LiveData<Resource<Any>> = Transformations.switchMap(collectArticleLiveData) {
        repository.collectArticle(collectArticleMap)
    }

    fun collectArticle(uid: Int, articleId: Int) {
        collectArticleMap["userId"] = uid.toString()
        collectArticleMap["articleId"] = articleId.toString()
        // setValue dispatches on every call even when given the same map instance, so repeated
        // calls with the same ids each reach the repository; it must be called on the main thread.
        collectArticleLiveData.value = collectArticleMap
    }

    private val cancelCollectArticleLiveData = MutableLiveData<Map<String, String>>()
    private val cancelCollectArticleMap = HashMap<String, String>()
    var cancelCollectArticleResult: LiveData<Resource<Any>> = Transformations.switchMap(cancelCollectArticleLiveData) {
        repository.cancelCollectArticle(cancelCollectArticleMap)
    }

    fun cancelCollectArticle(uid: Int, articleId: Int) {
        cancelCollectArticleMap["userId"] = uid.toString()
        cancelCollectArticleMap["articleId"] = articleId.toString()
        cancelCollectArticleLiveData.value = cancelCollectArticleMap
    }

    private val isArticleCollectLiveData = MutableLiveData<Map<String, String>>()
    private val isArticleCollectMap = HashMap<String, String>()
    /**
     * Emits whether the user has collected the article, as a Resource wrapping a Boolean.
     */
    var isArticleCollectResult: LiveData<Resource<Boolean>> = Transformations.switchMap(isArticleCollectLiveData) {
        repository.isArticleCollect(isArticleCollectMap)
    }

    fun isArticleCollect(uid: Int, articleId: Int) {
        isArticleCollectMap["userId"] = uid.toString()
        isArticleCollectMap["articleId"] = articleId.toString()
        isArticleCollectLiveData.value = isArticleCollectMap
    }
}
