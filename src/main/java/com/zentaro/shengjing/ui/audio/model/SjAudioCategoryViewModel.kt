/*
 * Exposes the audio Bible version list. It is requested from the repository once, when the
 * ViewModel is constructed, so the same LiveData is kept across configuration changes.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.repository.SjAudioRepository
import javax.inject.Inject

class SjAudioCategoryViewModel @Inject constructor(
    private val sjAudioRepository: SjAudioRepository,

    ) : ViewModel() {

    val sjAudioVersionListResult: LiveData<Resource<List<SjAudioVersionListVO>>> =
        sjAudioRepository.sjAudioVersionList()
}
