/*
 * Drives a screen listing one book's audio chapters for a given month, combining network chapter
 * lists, download records, database chapter lists and play history. The two switchMap results
 * query their repository again each time the matching trigger LiveData is given a parameter map,
 * so the request methods only fill a map and set it. The other methods launch coroutines in
 * viewModelScope and write the repository result into a private MutableLiveData, which the screen
 * observes through a read-only LiveData.
 */
package com.zentaro.shengjing.ui.audio.model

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
import kotlinx.coroutines.launch

class CategoryBookAudioViewModel @Inject constructor(
    private val sjAudioRepository: SjAudioRepository,
    private val downloadRepository: DownloadRepository,
    private val playHistoryRepository: PlayHistoryRepository
) : ViewModel() {

    /**
     * Trigger for the chapter list; each value set here makes switchMap replace
     * categoryAudioBookListResult with a fresh repository LiveData.
     */
    private val categoryBookAudioLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * One map instance is reused for every request, so its keys are overwritten instead of a new
     * map being built.
     */
    private val categoryBookAudioParams = hashMapOf<String,String>()
    val categoryAudioBookListResult: LiveData<Resource<List<AudioChapterVO>>> =
        Transformations.switchMap(categoryBookAudioLiveData) {
            sjAudioRepository.getAudioCategoryBookChapterList(it)
        }


    private val downloadCategoryBookChapterListLiveData = MutableLiveData<HashMap<String, Int>>()
    private val downloadCategoryBookChapterListParams = hashMapOf<String,Int>()
    val downloadCategoryBookChapterList: LiveData<List<DownloadCategoryBookChapterVO>> =
        Transformations.switchMap(downloadCategoryBookChapterListLiveData) {
            // The !! holds because the only place that sets this trigger puts both bookId and
            // month into the map before setting it.
            downloadRepository.getDownloadCategoryBookChapterList(it["bookId"]!!,it["month"]!!)
        }

    private val _dbCategoryAudioBookListResult = MutableLiveData<List<AudioChapterVO>>()
    val dbCategoryAudioBookListResult: LiveData<List<AudioChapterVO>> = _dbCategoryAudioBookListResult

    private val _playHistoryVO = MutableLiveData<PlayHistoryVO>()
    val playHistoryVO: LiveData<PlayHistoryVO> = _playHistoryVO

    fun getAudioCategoryBookList(bookId:Int,month:Int) {
        // For example, bookId 3 and month 12 give the map bookId to "3" and month to "12", both as
        // strings.
        categoryBookAudioParams["bookId"] = bookId.toString()
        categoryBookAudioParams["month"] = month.toString()
        categoryBookAudioLiveData.value = categoryBookAudioParams
    }

    fun getDownloadCategoryBookChapterList(bookId:Int,month:Int) {
        downloadCategoryBookChapterListParams["bookId"] = bookId
        downloadCategoryBookChapterListParams["month"] = month
        downloadCategoryBookChapterListLiveData.value = downloadCategoryBookChapterListParams
    }

    /**
     * Returns the launched Job. The value is set after the suspend call resumes, and the coroutine
     * is cancelled if the ViewModel is cleared first.
     */
    fun getDbCategoryAudioBookListResult(bookId: Int, month: Int) = viewModelScope.launch {
        _dbCategoryAudioBookListResult.value = downloadRepository.getDbCategoryAudioBookListResult(bookId, month)
    }

    fun getCategoryBookChapterPlayHistory(bookId: Int) = viewModelScope.launch {
        _playHistoryVO.value = playHistoryRepository.getCategoryBookPlayHistory(bookId)
    }

    /**
     * 删除分类下的唱经章节
     */
    fun deleteCategoryBookChapterByChapterId(chapterId: Int) = viewModelScope.launch {
        downloadRepository.deleteCategoryBookChapter(chapterId)
    }
}
