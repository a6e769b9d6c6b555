/*
 * Loads the message centre's notices in pages. It supplies only the server call to
 * ItemCountPagingSource.
 */
package com.zentaro.shengjing.ui.mine.source

import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.vo.NoticeListVO
import java.util.HashMap

/**
 * 消息中心的系统公告, 分页加载
 */
class NoticePagingSource(private val api: ApiService, uid: Int) : ItemCountPagingSource<NoticeListVO>(uid) {

    /**
     * A code other than 0, or null data, returns null, and the base reports "error".
     */
    override suspend fun fetch(map: HashMap<String, String>): ServerPage<NoticeListVO>? =
        api.notice(map).takeIf { it.code == 0 }?.data?.run { ServerPage(page, size, total, list) }
}
