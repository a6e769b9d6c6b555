/*
 * Caches the category tabs as one whole set. deleteAll empties the table, insertAll writes the new
 * tabs with key conflicts replaced, and getCategoryList observes them sorted by orderId.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.CategoryTabVO

@Dao
interface CategoryTabDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<CategoryTabVO>)

    @Query("delete from CategoryTabVO")
    fun deleteAll()

    @Query("select * from CategoryTabVO order by orderId")
    fun getCategoryList(): LiveData<List<CategoryTabVO>>
}
