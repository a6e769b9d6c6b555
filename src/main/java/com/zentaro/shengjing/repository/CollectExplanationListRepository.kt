/*
 * Exposes a user's collected explanations as a Flow of PagingData, loaded from the API in pages of
 * 10.
 */
package com.zentaro.shengjing.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.bean.vo.CollectExplanationListVO
import com.zentaro.shengjing.ui.mine.source.CollectExplanationListPagingSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CollectExplanationListRepository @Inject constructor(
    private val apiService: ApiService
) {

    fun getCollectExplanationList(uid: Int): Flow<PagingData<CollectExplanationListVO>> {
        // The factory lambda builds a fresh paging source for uid each time, as Paging requires
        // after every invalidation.
        return Pager(PagingConfig(pageSize = 10),
            pagingSourceFactory = { CollectExplanationListPagingSource(apiService, uid) }).flow
    }
}
