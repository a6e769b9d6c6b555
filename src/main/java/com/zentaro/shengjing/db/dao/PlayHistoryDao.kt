/*
 * Keeps playback history with one row per scope. insert clears the row that the new entry
 * supersedes and writes the entry in one transaction. The reads fetch the newest entry overall, or
 * the entry for one book or category type.
 */
package com.zentaro.shengjing.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zentaro.shengjing.db.bean.PlayHistoryVO

@Dao
interface PlayHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vo: PlayHistoryVO)

    @Query("delete from PlayHistoryVO where categoryType = :bookType")
    fun deleteSjBookPlayHistory(bookType: Int)

    @Query("delete from PlayHistoryVO where categoryType = :bookType and bookId = :bookId")
    fun deleteCategoryBookPlayHistory(bookType: Int, bookId: Int)

    /**
     * Newest entry across all types by systemTime; null when the table is empty.
     */
    @Query("select * from PlayHistoryVO order by systemTime desc limit 1")
    suspend fun getLastChapterPlayHistory(): PlayHistoryVO?

    @Query("select * from PlayHistoryVO where categoryType = :categoryType and bookId = :bookId limit 1")
    suspend fun getBookChapterPlayHistory(categoryType: Int, bookId: Int): PlayHistoryVO?

    @Query("select * from PlayHistoryVO where categoryType = 2 and bookId = :bookId limit 1")
    suspend fun getCategoryBookPlayHistory(bookId: Int): PlayHistoryVO?

    @Query("select * from PlayHistoryVO where categoryType = 1 order by systemTime desc limit 1")
    suspend fun getSjBookPlayHistory(): PlayHistoryVO?

    @Transaction
    suspend fun insert(vo: PlayHistoryVO) {
        // Type 1 keeps just one row in total, so saving type 1 for book 5 removes an earlier type
        // 1 row for book 3. Any other type clears only the type 2 row of the same bookId, so each
        // category book keeps its own entry.
        if (vo.categoryType == 1)
            deleteSjBookPlayHistory(vo.categoryType)
        else
            deleteCategoryBookPlayHistory(2, vo.bookId)

        insertAll(vo)
    }
}
