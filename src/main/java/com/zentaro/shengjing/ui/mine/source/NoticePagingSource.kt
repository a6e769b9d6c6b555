package com.zentaro.shengjing.ui.mine.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.result.NoticeListResult
import com.zentaro.shengjing.bean.vo.NoticeListVO
import java.util.HashMap

/**
 * 消息中心的系统公告, 分页加载
 */
class NoticePagingSource(private val api: ApiService, private val uid: Int) :
    PagingSource<Int, NoticeListVO>() {

    /**
     * A refresh starts again from the first item.
     */
    override fun getRefreshKey(state: PagingState<Int, NoticeListVO>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeListVO> {
        try {
            // The key is the number of items already loaded. The first load asks for three pages
            // at once, so the page number is counted in the size of the current load.
            val offset = params.key ?: 0
            val map = HashMap<String, String>()
            map["uid"] = "$uid"
            map["page"] = "${offset / params.loadSize + 1}"
            map["size"] = "${params.loadSize}"
            val result = api.notice(map)
            when (result.code) {
                0 -> {
                    (result.data as NoticeListResult).apply {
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
