/*
 * Loads a user's collected articles one page at a time and exposes each result as LiveData. Every
 * call to collectArticleList rewrites one shared parameter map and sets it on a trigger LiveData.
 * switchMap then asks the repository for a new result source and stops following the previous one.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.ArticleListResult
import com.zentaro.shengjing.repository.CollectArticleListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectArticleListViewModel @Inject constructor(private val repository: CollectArticleListRepository) :
    ViewModel() {
    private val collectArticleListLiveData = MutableLiveData<HashMap<String, String>>()
    private val collectArticleListParams = hashMapOf<String, String>()
    val collectArticleListResult: LiveData<Resource<ArticleListResult>> =
        Transformations.switchMap(collectArticleListLiveData) {
            repository.collectArticleList(collectArticleListParams)
        }

    fun collectArticleList(userId: Int, page: Int) {
        collectArticleListParams["userId"] = userId.toString()
        collectArticleListParams["page"] = page.toString()
        collectArticleListParams["size"] = "10"
        // setValue must run on the main thread. It notifies observers even when the same map
        // instance is set again, so a repeated request still reaches the repository.
        collectArticleListLiveData.value = collectArticleListParams
    }
}
