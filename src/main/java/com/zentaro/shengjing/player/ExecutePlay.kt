package com.zentaro.shengjing.player

import com.zentaro.base.CustomToast
import com.zentaro.util.UtilNetStatus

/**
 * Loads the play queue for the service's categoryType, bookId and month (category 1 has no month):
 * the chapter list saved from the network while online, the downloaded chapters offline. Playback
 * starts at the chapter whose position is the service's chapterPosition, or at the first one.
 */
suspend fun executePlay(service: MusicService) {
    service.run {
        val online = UtilNetStatus.isHasConnection(this)
        val list = if (categoryType == 1) {
            if (online) musicRepository.getAudioSjBookChapter(bookId)
            else musicRepository.getDbAudioSjBookChapter(bookId)
        } else {
            if (online) musicRepository.getAudioCategoryBookChapter(bookId, month)
            else musicRepository.getDbAudioCategoryBookChapter(bookId, month)
        }
        if (list.isEmpty()) {
            CustomToast.makeText(this, "播放出错，请重新选择").show()
            return
        }
        playQueue = list
        currentPlayVO = list.firstOrNull { it.chapterPosition == chapterPosition } ?: list.first()
        play()
    }
}
