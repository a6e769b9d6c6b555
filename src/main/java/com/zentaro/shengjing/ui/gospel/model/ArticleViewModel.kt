/*
 * Exposes the article list as a paged Flow. Each call builds a new Pager that loads 10 items per
 * page, the first load included, from PagingSources the repository creates whenever paging needs a
 * fresh source.
 */
package com.zentaro.shengjing.ui.gospel.model

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.repository.ArticleRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ArticleViewModel @Inject constructor(val repository: ArticleRepository) : ViewModel() {
    fun getArticleList(): Flow<PagingData<ArticleListVO>> {
        return Pager(config = PagingConfig(pageSize = 10, initialLoadSize = 10), pagingSourceFactory = {
            repository.getArticleList()
        }).flow
    }
}
