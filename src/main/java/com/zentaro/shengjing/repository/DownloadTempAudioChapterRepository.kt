/*
 * Fills and empties the temporary audio chapter table, always as a whole list or the whole table,
 * by passing straight through to its DAO.
 */
package com.zentaro.shengjing.repository

import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao
import javax.inject.Inject

class DownloadTempAudioChapterRepository @Inject constructor(
    private val dao: DownloadTempAudioChapterDao
) {
    suspend fun insertAll(list: List<DownloadTempAudioChapterVO>) {
        dao.insertAll(list)
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }
}
