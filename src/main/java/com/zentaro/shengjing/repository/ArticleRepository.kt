/*
 * Each getArticleList call builds a new ArticlePagingSource over the injected ApiService; a paging
 * source cannot be reused after invalidation.
 */
package com.zentaro.shengjing.repository

import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.ui.gospel.source.ArticlePagingSource
import javax.inject.Inject

class ArticleRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {
    fun getArticleList() = ArticlePagingSource(apiService)
}
