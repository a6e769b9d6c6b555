/*
 * Exposes downloaded book and chapter data to the screen by passing each request to
 * DownloadRepository, and holds no state of its own. Reads either return the repository's LiveData
 * or are suspend calls that run in the caller's coroutine. Deletes are launched in viewModelScope,
 * so they are cancelled when the ViewModel is cleared.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.bean.vo.DownloadListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadSjListViewModel @Inject constructor(
    private val repository: DownloadRepository
) : ViewModel() {

    /**
     * The LiveData comes straight from the repository, so what it emits and when is decided there.
     */
    fun getDownloadListBookChapterList(versionId: Int): LiveData<List<DownloadListVO>> {
        return repository.getDownloadListSjBookChapterList(versionId)
    }

    /**
     * The returned Job lets a caller join the delete before reloading lists that depend on it.
     */
    fun deleteCategoryBookChapter(chapterId: Int): Job = viewModelScope.launch {
        repository.deleteCategoryBookChapter(chapterId)
    }

    fun batchDeleteCategoryBookChapter(chapterIds: List<Int>): Job = viewModelScope.launch {
        repository.batchDeleteCategoryBookChapter(chapterIds)
    }

    fun deleteSjBook(bookId: Int): Job = viewModelScope.launch {
        repository.deleteSjBook(bookId)
    }

    /**
     * Suspends in the caller's scope, so a cancelled caller also cancels this read.
     */
    suspend fun getSjBookChapterByBookId(bookId: Int): List<AudioChapterVO> =
        repository.getPlayDownloadSjBookChapterList(bookId)

    suspend fun getSjBookChapterByBookIds(bookIds: List<Int>): List<AudioChapterVO> =
        repository.getSjBookChapterByBookIds(bookIds)

    /**
     * Removes data by the given book ids in one repository call rather than one launch per id.
     */
    fun batchDeleteSjBookChapter(bookIds: List<Int>): Job = viewModelScope.launch {
        repository.batchDeleteSjBookChapterByBookIds(bookIds)
    }

}
