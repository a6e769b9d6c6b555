/*
 * Exposes a user's collected explanations as a paged stream. It passes the uid straight to the
 * repository and returns the repository's Flow of PagingData unchanged.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.zentaro.shengjing.bean.vo.CollectExplanationListVO
import com.zentaro.shengjing.repository.CollectExplanationListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class CollectExplanationListViewModel @Inject constructor(private val repository: CollectExplanationListRepository) :
    ViewModel() {

    fun getCollectExplanationList(uid: Int): Flow<PagingData<CollectExplanationListVO>> {
        return repository.getCollectExplanationList(uid)
    }

}
