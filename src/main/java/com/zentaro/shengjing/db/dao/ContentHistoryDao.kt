/*
 * Records reading history entries. insertHistory adds an entry or replaces one with the same key,
 * findContentHistory observes the newest by id, the sync query lists every entry newest first, and
 * deleteAll clears them.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentaro.shengjing.db.bean.ContentHistoryVO

@Dao
interface ContentHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(list: ContentHistoryVO)

    /**
     * Only the most recently inserted entry is returned. Emits null while the table is empty.
     */
    @Query("select * from ContentHistoryVO order by id desc limit 1")
    fun findContentHistory(): LiveData<ContentHistoryVO>

    /**
     * Room returns an empty list rather than null when the table has no rows.
     */
    @Query("select * from ContentHistoryVO order by id desc")
    suspend fun findContentHistoryByVersionIdSync(): List<ContentHistoryVO>?

    @Update
    suspend fun updateContentHistory(historyVO: ContentHistoryVO)

    @Query("delete from ContentHistoryVO")
    suspend fun deleteAll()
}
