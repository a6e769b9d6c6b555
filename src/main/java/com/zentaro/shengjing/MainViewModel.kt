package com.zentaro.shengjing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.bean.vo.ApkUpdateVO
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository
import com.zentaro.shengjing.repository.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 主页面的 ViewModel: 用户信息, 最后播放记录, 版本更新, 圣经版本, 待下载章节, 系统公告
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: MainRepository,
    private val downloadRepository: DownloadRepository,
    private val downloadTempAudioChapterRepository: DownloadTempAudioChapterRepository
) : ViewModel() {

    private val userIdLiveData = MutableLiveData<Int>()

    /**
     * Each getUserInfo call loads the user again while userResult is observed.
     */
    val userResult: LiveData<Resource<UserResult>> = userIdLiveData.switchMap {
        repository.getUserInfo(it)
    }

    private val _playHistoryVO = MutableLiveData<PlayHistoryVO?>()
    val playHistoryVO: LiveData<PlayHistoryVO?> = _playHistoryVO

    /**
     * The update check runs once per ViewModel, as soon as it is created; device 1 is Android.
     */
    val appVersionUpdateResult: LiveData<Resource<ApkUpdateVO>> = repository.appVersionUpdate(1)

    fun getUserInfo(userId: Int) {
        userIdLiveData.value = userId
    }

    /**
     * Posts the last listened chapter, or null when nothing has been played.
     */
    fun getBookChapterPlayHistory() = viewModelScope.launch {
        _playHistoryVO.value = repository.getLastListenHistory()
    }

    fun updateSjVersion(): LiveData<Resource<List<SjVersionVO>>> = repository.getSjVersion()

    suspend fun getDownloadSjChapter() = downloadRepository.getDownloadSjChapter()

    suspend fun getDownloadCategoryChapter() = downloadRepository.getDownloadCategoryChapter()

    /**
     * Suspends until the rows are written, so DownLoadService finds them when it starts.
     */
    suspend fun insertDownloadList(list: List<DownloadTempAudioChapterVO>) =
        downloadTempAudioChapterRepository.insertAll(list)

    fun getSystemNotice(readTime: Int): LiveData<Resource<String>> = repository.getSystemNotice(readTime)
}
