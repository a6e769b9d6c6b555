/*
 * Caches text content per versionId, bookId and chapterPosition. deleteContent and insertAll
 * refresh one chapter, and getContentList reads it once in contentPosition order.
 * findContentByBookIdAndPosition observes the same chapter across several versions.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.ContentVO

@Dao
interface ContentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<ContentVO>)

    @Query("delete from ContentVO where versionId = :versionId and bookId = :bookId and chapterPosition = :chapterPosition")
    fun deleteContent(versionId: Int, bookId: Int, chapterPosition: Int)

    @Query("select * from ContentVO where versionId = :versionId and  bookId = :bookId and chapterPosition = :chapterPosition order by contentPosition")
    suspend fun getContentList(versionId: Int, bookId: Int, chapterPosition: Int): List<ContentVO>

    /**
     * Room expands versionIds into one bound parameter per element, and an empty list matches no
     * rows. Rows of different versions come back interleaved by contentPosition.
     */
    @Query("select * from ContentVO where bookId = :bookId and chapterPosition = :position and versionId in (:versionIds) order by contentPosition")
    fun findContentByBookIdAndPosition(
        bookId: String,
        position: String,
        versionIds: List<String>,
    ): LiveData<List<ContentVO>>
}
