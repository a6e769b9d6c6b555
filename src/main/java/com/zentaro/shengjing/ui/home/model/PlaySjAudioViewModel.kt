/*
 * Feeds the audio playback screen a version list requested at construction, the last play record
 * loaded on demand, and chapter lists. Chapter requests reuse one map: the setter writes it and
 * posts it to a trigger, and the switchMap reruns the repository query against that map.
 */
package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.repository.PlayHistoryRepository
import com.zentaro.shengjing.repository.SjAudioRepository

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.launch

class PlaySjAudioViewModel @Inject constructor(
    private val sjAudioRepository: SjAudioRepository,
    private val playHistoryRepository: PlayHistoryRepository
) : ViewModel() {
    //获取版本列表
    val sjAudioVersionListResult: LiveData<Resource<List<SjAudioVersionListVO>>> = sjAudioRepository.sjAudioVersionList()

    //获取上次播放记录
    private val _playHistoryVO = MutableLiveData<PlayHistoryVO>()
    val playHistoryVO:LiveData<PlayHistoryVO> = _playHistoryVO

    //获取播放声经书籍
    private val playChapterLiveData = MutableLiveData<Map<String, String>>()
    private val playChapterMap = HashMap<String, String>()
    var playChapterResult: LiveData<Resource<List<AudioChapterVO>>> = Transformations.switchMap(playChapterLiveData) { sjAudioRepository.getSjAudioChapterByVersionId(playChapterMap) }

    /**
     * Returns the Job, which viewModelScope cancels once the view model is cleared.
     */
    fun getSjBookPlayHistory() = viewModelScope.launch {
        _playHistoryVO.value = playHistoryRepository.getSjBookPlayHistory()
    }

    /**
     * Call on the main thread, because this uses setValue. For example, (2, 5, 1) stores "2", "5"
     * and "1" over the same three keys, and posting the same map again still starts a new query.
     */
    fun getSjAudioChapterByVersionId(versionId: Int, bookPosition: Int, bookType: Int) {
        playChapterMap["versionId"] = versionId.toString()
        playChapterMap["bookPosition"] = bookPosition.toString()
        playChapterMap["bookType"] = bookType.toString()
        playChapterLiveData.value = playChapterMap
    }
}
