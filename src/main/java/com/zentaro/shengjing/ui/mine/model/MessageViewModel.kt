/*
 * Gives the message centre a paged stream of one user's notices, loaded by NoticePagingSource over
 * the injected ApiService.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.vo.NoticeListVO
import com.zentaro.shengjing.ui.mine.source.NoticePagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MessageViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {

    /**
     * 消息中心列表, 每页 10 条
     */
    fun notice(uid: Int): Flow<PagingData<NoticeListVO>> {
        // Each call makes a new Pager and Flow. With the default initial load of three pages, the
        // first request is page 1 with size 30; the next key is 30, so the next request is page 4
        // with size 10.
        return Pager(PagingConfig(pageSize = 10),
            pagingSourceFactory = { NoticePagingSource(apiService, uid) }).flow
    }
}
