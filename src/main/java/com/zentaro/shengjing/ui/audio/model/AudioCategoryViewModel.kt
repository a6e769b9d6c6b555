/*
 * Exposes audio category tabs as Resource-wrapped LiveData, fetched from SjAudioRepository once at
 * construction, so every observer shares one result.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.CategoryTabVO
import com.zentaro.shengjing.repository.SjAudioRepository

import javax.inject.Inject

class AudioCategoryViewModel @Inject constructor(private val sjAudioRepository: SjAudioRepository) : ViewModel() {
    val categoryTabResult: LiveData<Resource<List<CategoryTabVO>>> = sjAudioRepository.categoryList()
}
