/*
 * Stores and reads the book lists of audio categories. deleteAudioCategoryBookList clears one
 * category so a refreshed list can be written with insertAll, which replaces rows on key conflict.
 * The reads give an observable per-category list in orderId order and a single book lookup that
 * returns null when no row has that book_id.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO

@Dao
interface AudioCategoryBookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<AudioCategoryBookListVO>)

    @Query("delete from AudioCategoryBookListVO where categoryId = :categoryId")
    fun deleteAudioCategoryBookList(categoryId: Int)

    @Query("select * from AudioCategoryBookListVO where categoryId = :categoryId order by orderId")
    fun getAudioCategoryBookList(categoryId: Int): LiveData<List<AudioCategoryBookListVO>>

    @Query("select * from AudioCategoryBookListVO where book_id = :bookId")
    suspend fun getAudioCategoryBook(bookId: Int): AudioCategoryBookListVO?
}
