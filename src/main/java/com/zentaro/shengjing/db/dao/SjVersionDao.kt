/*
 * Caches the version list. deleteSjVersion and insertAll replace the whole set, getVersionList
 * observes it sorted by orderId, and getSjVersionVO fetches one entry by id, returning null when
 * none matches.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.SjVersionVO

@Dao
interface SjVersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<SjVersionVO>)

    @Query("delete from SjVersionVO")
    fun deleteSjVersion()

    @Query("select * from SjVersionVO order by orderId")
    fun getVersionList(): LiveData<List<SjVersionVO>>

    @Query("select * from SjVersionVO where id = :versionId")
    suspend fun getSjVersionVO(versionId: Int): SjVersionVO?
}
