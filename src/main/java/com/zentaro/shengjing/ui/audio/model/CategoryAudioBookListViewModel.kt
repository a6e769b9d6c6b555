/*
 * Loads the audio books of one category on demand. getAudioCategoryBookList writes the id into a
 * reused params map and posts it, and switchMap turns each post into a new repository request.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.repository.SjAudioRepository

import java.util.HashMap

import javax.inject.Inject

class CategoryAudioBookListViewModel @Inject constructor(private val sjAudioRepository: SjAudioRepository) : ViewModel() {

    private val categoryAudioBookListLiveData = MutableLiveData<HashMap<String, String>>()
    private val categoryAudioBookListParams = HashMap<String, String>()
    val categoryAudioBookListResult: LiveData<Resource<List<AudioCategoryBookListVO>>> = Transformations.switchMap(categoryAudioBookListLiveData) {
        sjAudioRepository.getAudioCategoryBookList(it)
    }

    /**
     * Must be called on the main thread, because it sets value directly; calling it again with
     * another id replaces the earlier request's source.
     */
    fun getAudioCategoryBookList(categoryId: Int) {
        categoryAudioBookListParams["categoryId"] = categoryId.toString()
        categoryAudioBookListLiveData.value = categoryAudioBookListParams
    }

}
