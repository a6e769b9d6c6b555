/*
 * Loads a book's downloaded chapters, either all of them or one month's, into a single LiveData
 * for observers to read. Both loaders write to the same _chapterResult and neither cancels the
 * other, so whichever finishes last sets what observers see.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadPlayChapterDialogViewModel @Inject constructor(private val repository: DownloadRepository) :
    ViewModel() {

    private val _chapterResult: MutableLiveData<List<AudioChapterVO>> = MutableLiveData()
    val chapterResult: LiveData<List<AudioChapterVO>> = _chapterResult

    fun getDownloadChapterByBookId(bookId: Int): Job {
        return viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why value can be assigned
            // directly instead of through postValue.
            _chapterResult.value = repository.getPlayDownloadSjBookChapterList(bookId)
        }
    }

    fun getDownloadChapterByBookIdAndMonth(bookId: Int, month: Int): Job {
        return viewModelScope.launch {
            _chapterResult.value =
                repository.getDbCategoryAudioBookListResult(bookId, month)
        }
    }
}
