/*
 * Holds the books of each versionId. Callers clear a version with deleteBook before insertAll, and
 * getBookList emits that version's books by orderId, emitting again after each change to the
 * table.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.BookVO

@Dao
interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<BookVO>)

    @Query("delete from BookVO where versionId = :versionId")
    fun deleteBook(versionId: Int)

    @Query("select * from BookVO where versionId = :versionId order by orderId")
    fun getBookList(versionId: Int): LiveData<List<BookVO>>
}
