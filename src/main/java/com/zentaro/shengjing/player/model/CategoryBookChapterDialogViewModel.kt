/*
 * Holds the state of a dialog that lists a category book's chapters for a month. Chapter lists
 * come from two paths: getAudioCategoryBookList posts bookId and month into
 * categoryBookAudioLiveData, and switchMap turns each posted map into a repository query;
 * getDbCategoryAudioBookListResult instead fills its own LiveData once from the download
 * repository. Play history and chapter deletion run as coroutines in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package com.zentaro.shengjing.player.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.shengjing.repository.PlayHistoryRepository
import com.zentaro.shengjing.repository.SjAudioRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CategoryBookChapterDialogViewModel @Inject constructor(
    private val sjAudioRepository: SjAudioRepository,
    private val downloadRepository: DownloadRepository,
    private val playHistoryRepository: PlayHistoryRepository
) : ViewModel() {
    private val categoryBookAudioLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Only getAudioCategoryBookList writes to this map, and each call overwrites both keys before
     * the same instance is posted again.
     */
    private val categoryBookAudioParams = HashMap<String, String>()

    /** Reloads the chapter list whenever new request parameters are posted. */
    val categoryAudioBookListResult: LiveData<Resource<List<AudioChapterVO>>> =
        Transformations.switchMap(categoryBookAudioLiveData) {
            // switchMap drops the LiveData from the previous parameters whenever a new map is
            // posted, so observers only see the latest query.
            sjAudioRepository.getAudioCategoryBookChapterList(it)
        }

    private val _playHistoryVO =
        MutableLiveData<PlayHistoryVO?>()
    val playHistoryVO: LiveData<PlayHistoryVO?> = _playHistoryVO

    private val _dbCategoryAudioBookListResult =
        MutableLiveData<List<AudioChapterVO>>()
    val dbCategoryAudioBookListResult: LiveData<List<AudioChapterVO>> =
        _dbCategoryAudioBookListResult

    fun getAudioCategoryBookList(bookId: Int, month: Int) {
        categoryBookAudioParams["bookId"] = bookId.toString()
        categoryBookAudioParams["month"] = month.toString()
        // setValue must run on the main thread, so this method is meant to be called from the UI.
        categoryBookAudioLiveData.value = categoryBookAudioParams
    }

    /**
     * Passes through the repository's LiveData directly; nothing is cached in this ViewModel.
     */
    fun getDownloadCategoryBookChapterList(bookId: Int, month: Int): LiveData<List<DownloadCategoryBookChapterVO>> =
        downloadRepository.getDownloadCategoryBookChapterList(bookId, month)

    fun getCategoryBookPlayHistory(bookId: Int): Job = viewModelScope.launch {
        // The repository result may be null, and it is posted as is, so observers must handle a
        // missing history.
        _playHistoryVO.value = playHistoryRepository.getCategoryBookPlayHistory(bookId)
    }

    fun getDbCategoryAudioBookListResult(bookId: Int, month: Int): Job =
        viewModelScope.launch {
            _dbCategoryAudioBookListResult.value =
                downloadRepository.getDbCategoryAudioBookListResult(bookId, month)
        }

    fun deleteCategoryBookChapterByChapterId(chapterId: Int): Job = viewModelScope.launch {
        // No LiveData here is refreshed after the delete; callers reload if they need the new
        // list.
        downloadRepository.deleteCategoryBookChapter(chapterId)
    }
}
