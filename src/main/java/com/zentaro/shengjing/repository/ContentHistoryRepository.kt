/*
 * Passes reading-history reads and writes straight through to ContentHistoryDao, returning the
 * last position as observable LiveData and running the rest as suspend calls.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.dao.ContentHistoryDao
import javax.inject.Inject

class ContentHistoryRepository @Inject constructor(
    private val dao: ContentHistoryDao,
) {

    /**
     * 最后一次章页
     */
    fun getContentHistory(): LiveData<ContentHistoryVO> {
        return dao.findContentHistory()
    }

    /**
     * 章节缓存
     */
    suspend fun getContentHistoryByVersionIdSync(): List<ContentHistoryVO> {
        // The !! turns a null DAO result into a NullPointerException instead of an empty list.
        return dao.findContentHistoryByVersionIdSync()!!
    }

    suspend fun insertHistory(vo: ContentHistoryVO) {
        dao.insertHistory(vo)
    }

    suspend fun updateHistory(vo: ContentHistoryVO) {
        dao.updateContentHistory(vo)
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }
}
