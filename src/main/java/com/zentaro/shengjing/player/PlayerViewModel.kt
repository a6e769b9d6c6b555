/*
 * Exposes playback data from PlayRepository to the player screens: two suspend lookups pass
 * straight through, and lyric requests flow through a LiveData trigger. Calling
 * getLrcUrlByChapterId fills the shared parameter map and emits it again, and lrcUrlResult
 * switches to the repository's new result, so observers of lrcUrlResult see one load per call.
 */
package com.zentaro.shengjing.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.LrcResult
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.repository.PlayRepository
import javax.inject.Inject

class PlayerViewModel @Inject constructor(
   private val playRepository: PlayRepository
): ViewModel() {

    suspend fun getAudioCategoryBook(bookId: Int): AudioCategoryBookListVO? {
        return playRepository.getAudioCategoryBook(bookId)
    }

    suspend fun getSjAudioVersion(id: Int): SjAudioVersionListVO? {
        return playRepository.getSjAudioVersion(id)
    }

    private val lrcUrlLiveData = MutableLiveData<Map<String,String>>()

    private val lrcUrlMap = HashMap<String,String>()

    /**
     * Reads the lrcUrlMap field rather than the emitted value; both are the same map instance, so
     * the two always agree.
     */
    var lrcUrlResult: LiveData<Resource<LrcResult>> = Transformations.switchMap(lrcUrlLiveData){
        playRepository.getLrcUrl(lrcUrlMap)
    }

    fun getLrcUrlByChapterId(chapterId: Int, lrcType: Int){
        lrcUrlMap["chapterId"] = chapterId.toString()
        lrcUrlMap["lrcType"] = lrcType.toString()
        lrcUrlLiveData.value = lrcUrlMap
    }

}
