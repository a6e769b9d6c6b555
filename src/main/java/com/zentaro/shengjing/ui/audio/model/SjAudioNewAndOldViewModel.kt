/*
 * Backs a screen of Old and New Testament audio books. Setting a versionId and bookType pair on a
 * trigger map makes switchMap fetch the book list, while play history is loaded in viewModelScope
 * into a private MutableLiveData. Download records are returned directly from the repository.
 * Temporary download chapters are stored through a suspend call that the caller must run in its
 * own coroutine.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository
import com.zentaro.shengjing.repository.PlayHistoryRepository
import com.zentaro.shengjing.repository.SjAudioRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class SjAudioNewAndOldViewModel @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val sjAudioRepository: SjAudioRepository,
    private val playHistoryRepository: PlayHistoryRepository,
    private val downloadTempAudioChapterRepository: DownloadTempAudioChapterRepository

) : ViewModel() {

    private val sjAudioBookListLiveData = MutableLiveData<HashMap<String, String>>()
    private val sjAudioBookListParams = hashMapOf<String,String>()
    val sjBookListResult: LiveData<Resource<List<AudioSjBookListVO>>> =
        Transformations.switchMap(sjAudioBookListLiveData) {
            sjAudioRepository.getSjAudioBookList(it)
        }


    private val _playHistoryVO = MutableLiveData<PlayHistoryVO>()
    val playHistoryVO: LiveData<PlayHistoryVO> = _playHistoryVO

    /**
     * 获取圣经下载记录
     */
    fun getDownloadSjBookChapterList(bookIds: List<Int>): LiveData<List<DownloadSjBookChapterVO>> {
        // Each call returns a new repository LiveData that is not held here, so the caller must
        // observe the returned object itself.
        return downloadRepository.getDownloadSjBookChapterList(bookIds)
    }

    /**
     * 获取新旧约书籍
     */
    fun getSjAudioBookList(versionId: Int, bookType: Int) {
        sjAudioBookListParams["versionId"] = versionId.toString()
        sjAudioBookListParams["bookType"] = bookType.toString()
        // Setting the same reused map still makes switchMap fetch again, because setting a
        // LiveData value notifies observers whether or not the contents changed.
        sjAudioBookListLiveData.value = sjAudioBookListParams

    }

    /**
     * 获取圣经 播放记录
     */
    fun getSjBookPlayHistory() = viewModelScope.launch {
        _playHistoryVO.value = playHistoryRepository.getSjBookPlayHistory()
    }

    suspend fun insertDownloadList(list: List<DownloadTempAudioChapterVO>) {
        // Runs in the caller's coroutine rather than viewModelScope, so its cancellation follows
        // the caller's scope and not this ViewModel's.
        downloadTempAudioChapterRepository.insertAll(list)
    }
}
