/*
 * Loads article summaries from the API one page at a time for Paging, sending the page number and
 * load size as string query values. The next key is worked out from the page, size, total and list
 * that come back, not from the request. Paging only moves forward: there is never a previous key.
 */
package com.zentaro.shengjing.ui.gospel.source

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.result.ArticleListResult
import com.zentaro.shengjing.bean.vo.ArticleListVO
import java.util.HashMap

class ArticlePagingSource(private val api: ApiService) : PagingSource<Int, ArticleListVO>() {

    override fun getRefreshKey(state: PagingState<Int, ArticleListVO>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleListVO> {
        try {
            val map = HashMap<String, String>()
            // Only appends carry a key, so a refresh always restarts at page 1, which also makes
            // the null refresh key above harmless.
            val key = if (params is LoadParams.Append) params.key else 1
            map["page"] = "${key}"
            map["size"] = "${params.loadSize}"
            Log.d("aaa", "page=========${map}")
            val result = api.getArticleList(map)
            when (result.code) {
                0 -> {
                    (result.data as ArticleListResult).apply {
                        if (list.size > 0) {
                            // More pages remain while the items loaded so far are fewer than the total
                            val nextKey = if ((page - 1) * size + list.size < total) {
                                // For example, page 2 of size 10 with 10 items and total 25 gives
                                // 20 < 25, so the next key is 3; page 3 with 5 items reaches 25
                                // and ends paging.
                                page + 1
                            } else {
                                null
                            }
                            return LoadResult.Page(list, prevKey = null, nextKey = nextKey)
                        } else {
                            return LoadResult.Error(Throwable("empty"))
                        }
                    }
                }
                else -> {
                    return LoadResult.Error(Throwable("error"))
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(Throwable("error"))
        }
    }

}
