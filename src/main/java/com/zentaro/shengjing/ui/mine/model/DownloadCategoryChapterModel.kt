/*
 * Gives download-management code access to one book's stored audio chapters, grouped by month, and
 * ways to remove them. Single and batch chapter deletes are launched in viewModelScope, so they
 * are cancelled if the ViewModel is cleared. The returned Job lets a caller wait for or cancel a
 * delete. The LiveData lookups and suspend calls go straight to the repository; the suspend calls
 * run in whatever coroutine the caller supplies.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadCategoryChapterModel @Inject constructor(private val repository: DownloadRepository) :
    ViewModel() {


    fun deleteCategoryBookChapter(chapterId: Int): Job {
        return viewModelScope.launch {
            repository.deleteCategoryBookChapter(chapterId)
        }
    }

    fun batchDeleteCategoryBookChapter(chapterIds: List<Int>): Job {
        return viewModelScope.launch {
            repository.batchDeleteCategoryBookChapter(chapterIds)
        }
    }

    fun getDownloadListCategoryBookChapterList(bookId: Int): LiveData<List<AudioChapterVO>> {
        return repository.getDownloadListCategoryBookChapterList(bookId)
    }

    //获取对应书本的所有月份信息
    fun getDownloadListCategoryMonthList(bookId: Int): LiveData<List<DownloadCategoryMonthVO>> {
        return repository.getDownloadListCategoryMonthList(bookId)
    }

    suspend fun getDbCategoryAudioBookListResult(
        bookId: Int,
        month: Int
    ): List<AudioChapterVO> {
        return repository.getDbCategoryAudioBookListResult(bookId, month)
    }


    suspend fun deleteCategoryChapterByBookIdAndMonth(bookId: Int, month: Int) {
        repository.deleteCategoryChapterByBookIdAndMonth(bookId, month)
    }


    /**
     * Takes a list of months where the pair above takes one, so several months can be read or
     * removed in a single repository call.
     */
    suspend fun getDbCategoryChapterByBookIdAndMonths(
        bookId: Int,
        months: List<Int>
    ): List<AudioChapterVO> {
        return repository.getDbCategoryChapterByBookIdAndMonths(bookId, months)
    }


    suspend fun deleteDbCategoryChapterByBookIdAndMonths(bookId: Int, months: List<Int>) {
        return repository.deleteDbCategoryChapterByBookIdAndMonths(bookId, months)
    }

}
