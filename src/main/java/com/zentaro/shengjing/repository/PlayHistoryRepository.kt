/*
 * Gives suspend read access to play history records, forwarding each query to PlayHistoryDao with
 * its arguments unchanged.
 */
package com.zentaro.shengjing.repository

import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.dao.PlayHistoryDao
import javax.inject.Inject

/**
 * Each lookup passes the DAO result through: null when there is no history.
 */
class PlayHistoryRepository @Inject constructor(private val dao:PlayHistoryDao) {



    suspend fun getCategoryBookPlayHistory(bookId:Int):PlayHistoryVO?{
        return dao.getCategoryBookPlayHistory(bookId)
    }

    suspend fun getSjBookPlayHistory():PlayHistoryVO?{
        return dao.getSjBookPlayHistory()
    }

    /**
     * This lookup needs both categoryType and bookId, whereas getSjBookPlayHistory takes no
     * arguments at all.
     */
    suspend fun getBookChapterPlayHistory(categoryType:Int, bookId:Int):PlayHistoryVO?{
        return dao.getBookChapterPlayHistory(categoryType,bookId)
    }
}
