/*
 * Keeps audio chapter rows for two kinds of source, told apart by categoryType. Type 2 rows are
 * scoped by bookId and month, and type 1 rows by bookId alone. Each refresh path deletes the old
 * scope and inserts the new list inside one transaction. The LiveData and suspend reads then
 * return the rows in orderId order.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

@Dao
interface AudioChapterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<AudioChapterVO>)

    @Query("delete from AudioChapterVO where categoryType = 2 and bookId = :bookId and month = :month")
    fun deleteAudioCategoryBookChapterList(bookId: Int, month: Int)

    /**
     * As a transaction, observers of getAudioCategoryBookChapterList see the month replaced in one
     * step, never the empty table between delete and insert. Rows in other months of the same book
     * stay untouched.
     */
    @Transaction
    fun insertCategoryBookChapter(bookId: Int, month: Int, list: List<AudioChapterVO>) {
        deleteAudioCategoryBookChapterList(bookId, month)
        insertAll(list)
    }

    @Query("select * from AudioChapterVO where categoryType = 2 and bookId = :bookId and month = :month order by orderId")
    fun getAudioCategoryBookChapterList(bookId: Int, month: Int): LiveData<List<AudioChapterVO>>

    /**
     * Removes only type 1 rows, so a type 2 row with the same bookId survives.
     */
    @Query("delete from AudioChapterVO where categoryType = 1 and bookId = :bookId")
    fun deleteAudioSjBookChapterList(bookId: Int)

    @Transaction
    fun insertSjBookChapter(bookId: Int, list: List<AudioChapterVO>) {
        deleteAudioSjBookChapterList(bookId)
        insertAll(list)
    }

    //多个book id插入数据库
    @Query("delete from AudioChapterVO where categoryType = 1 and bookId in (:bookIds)")
    fun deleteAudioSjBookChapterList(bookIds: List<Int>)

    /**
     * Clears every listed book before inserting. For example, bookIds [3, 4] with chapters only
     * for book 3 leaves book 4 with no rows.
     */
    @Transaction
    fun insertSjBookChapter(bookIds: List<Int>, list: List<AudioChapterVO>) {
        deleteAudioSjBookChapterList(bookIds)
        insertAll(list)
    }

    @Query("select * from AudioChapterVO where categoryType = 1 and bookId in (:bookIds) order by bookId, orderId;")
    fun getAudioSjBookChapterList(bookIds: List<Int>): LiveData<List<AudioChapterVO>>

    @Query("select * from AudioChapterVO where categoryType = 2 and bookId = :bookId and month = :month order by orderId;")
    suspend fun getCategoryBookChapterList(bookId: Int, month: Int): List<AudioChapterVO>

    //按书籍id查目录书籍章节
    @Query("select * from AudioChapterVO where categoryType = 2 and bookId = :bookId and month = :month order by orderId;")
    suspend fun getPlayCategoryBookChapterList(bookId: Int, month: Int): List<AudioChapterVO>

    //按书籍id查圣经书籍章节（bookId对应接口章节id字段）
    @Query("select * from AudioChapterVO where categoryType = 1 and bookId = :bookId order by orderId;")
    suspend fun getPlaySjBookChapterList(bookId: Int): List<AudioChapterVO>
}
