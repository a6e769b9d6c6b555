/*
 * Caches the Sj audio version list as a whole. deleteAll and insertAll rebuild it, getCategoryList
 * observes it ordered by id, and getSjAudioVersion returns one version by id or null when it is
 * absent.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO

@Dao
interface SjAudioVersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<SjAudioVersionListVO>)

    @Query("delete from SjAudioVersionListVO")
    fun deleteAll()

    @Query("select * from SjAudioVersionListVO order by id")
    fun getCategoryList(): LiveData<List<SjAudioVersionListVO>>

    @Query("select * from SjAudioVersionListVO where id = :id")
    suspend fun getSjAudioVersion(id: Int): SjAudioVersionListVO?
}
