/*
 * Loads the user's collected explanation chapters in pages. It supplies only the server call;
 * ItemCountPagingSource handles keys and errors.
 */
package com.zentaro.shengjing.ui.mine.source

import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.vo.CollectExplanationListVO
import java.util.HashMap

/**
 * 收藏的注释章节, 分页加载
 */
class CollectExplanationListPagingSource(private val api: ApiService, uid: Int) :
    ItemCountPagingSource<CollectExplanationListVO>(uid) {

    /**
     * A reply whose code is not 0, or whose data is null, yields null, which the base turns into
     * an "error" load.
     */
    override suspend fun fetch(map: HashMap<String, String>): ServerPage<CollectExplanationListVO>? =
        api.collectExplanationList(map).takeIf { it.code == 0 }?.data?.run { ServerPage(page, size, total, list) }
}
