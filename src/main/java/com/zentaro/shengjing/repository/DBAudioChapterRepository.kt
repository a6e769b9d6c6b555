/*
 * Reads a book's audio chapters for a given month from AudioChapterDao as a suspend call, with no
 * caching or network step.
 */
package com.zentaro.shengjing.repository

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.dao.AudioChapterDao
import javax.inject.Inject

class DBAudioChapterRepository @Inject constructor(
    private val dao: AudioChapterDao
) {

    suspend fun getCategoryBookChapterList(bookId: Int, month: Int): List<AudioChapterVO> {
        return dao.getCategoryBookChapterList(bookId, month)
    }
}
