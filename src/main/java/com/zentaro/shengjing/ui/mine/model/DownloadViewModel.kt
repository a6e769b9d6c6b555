/*
 * Builds the combined list of downloaded books and offers chapter lookup and deletion by version
 * id or book id. downloadList fills the private MutableLiveData and observers read it through the
 * read-only downloadBookList. The other methods are suspend pass-throughs to DownloadRepository
 * and run in the caller's coroutine.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DownloadViewModel @Inject constructor(
    private val repository: DownloadRepository
) : ViewModel() {

    /**
     * Only this class writes the list, and outside code sees it through the LiveData below.
     */
    private val _downloadBookList = MutableLiveData<List<DownloadBookVO>>()
    val downloadBookList: LiveData<List<DownloadBookVO>> = _downloadBookList

    // Loads both downloaded book lists concurrently and publishes them combined
    fun downloadList(): Job = viewModelScope.launch {
        val list = ArrayList<DownloadBookVO>()
        // Both loads start before either await, so they run at the same time instead of one after
        // the other.
        val data1 = async { repository.getDownloadSjBookList() }
        val data2 = async { repository.getDownloadCategoryBookList() }
        val sjList = data1.await()
        val categoryList = data2.await()
        // The sj books always come first. For example, 2 sj books and 3 category books give 5
        // items with the sj books at the front.
        if (sjList.isNotEmpty()) list.addAll(sjList)
        if (categoryList.isNotEmpty()) list.addAll(categoryList)

        // Setting value needs the main thread, which viewModelScope provides. If either load
        // throws, this line is never reached and the old list stays.
        _downloadBookList.value = list
    }

    suspend fun getDownloadChapterByVersionId(versionId: Int): List<AudioChapterVO> =
        repository.getDownloadChapterByVersionId(versionId)

    /**
     * The caller must run this in its own coroutine and reload the list afterwards if needed.
     */
    suspend fun deleteChapterByVersionId(versionId: Int) {
        repository.deleteChapterByVersionId(versionId)
    }

    suspend fun getDownloadChapterByBookId(bookId: Int): List<AudioChapterVO> =
        repository.getDownloadChapterByBookId(bookId)

    suspend fun deleteChapterByBookId(bookId: Int) {
        repository.deleteChapterByBookId(bookId)
    }


}
