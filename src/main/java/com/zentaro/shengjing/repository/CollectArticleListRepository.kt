/*
 * Fetches the collected-article list straight from the API, sending the map as request parameters,
 * and wraps the result as LiveData of Resource. Nothing is cached: saveCallResult discards the
 * result and loadFromDb supplies AbsentLiveData.create() instead of a database query. shouldFetch
 * is always false and isCacheDB reports no database caching.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.ArticleListResult
import javax.inject.Inject

/**
 * 收藏文章列表
 */
class CollectArticleListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * Each call builds its own resource object, so no state is shared between calls.
     */
    fun collectArticleList(map: HashMap<String, String>): LiveData<Resource<ArticleListResult>> {
        return object : NetworkBoundResource<ArticleListResult, BaseResult<ArticleListResult>>(appExecutors) {

            override fun saveCallResult(item: ArticleListResult) {

            }

            override fun shouldFetch(data: ArticleListResult?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<ArticleListResult> {
                return AbsentLiveData.create()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<ArticleListResult>>> {
                return apiService.collectArticleList(map)
            }

            override fun isCacheDB(): Boolean {
                return false
            }

        }.asLiveData()
    }
}
