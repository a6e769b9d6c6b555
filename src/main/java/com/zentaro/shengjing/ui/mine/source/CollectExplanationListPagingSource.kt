package com.zentaro.shengjing.ui.mine.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.result.CollectExplanationListResult
import com.zentaro.shengjing.bean.vo.CollectExplanationListVO
import java.util.HashMap

/**
 * 收藏的注释章节, 分页加载
 */
class CollectExplanationListPagingSource(private val api: ApiService, private val uid: Int) :
    PagingSource<Int, CollectExplanationListVO>() {

    /**
     * A refresh starts again from the first item.
     */
    override fun getRefreshKey(state: PagingState<Int, CollectExplanationListVO>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectExplanationListVO> {
        try {
            // The key is the number of items already loaded. The first load asks for three pages
            // at once, so the page number is counted in the size of the current load.
            val offset = params.key ?: 0
            val map = HashMap<String, String>()
            map["uid"] = "$uid"
            map["page"] = "${offset / params.loadSize + 1}"
            map["size"] = "${params.loadSize}"
            val result = api.collectExplanationList(map)
            when (result.code) {
                0 -> {
                    (result.data as CollectExplanationListResult).apply {
                        if (list.isNotEmpty()) {
                            val loaded = (page - 1) * size + list.size
                            val nextKey = if (loaded < total) loaded else null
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
