/*
 * Caches Sj book lists keyed by versionId and bookType. insert clears that pair and then writes
 * the new list, and getAudioSjBookList observes the pair ordered by bookId.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO

@Dao
interface AudioSjBookListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<AudioSjBookListVO>)

    @Query("delete from AudioSjBookListVO where versionId = :versionId and bookType = :bookType")
    fun deleteAudioSjBookList(versionId: Int, bookType: Int)

    /**
     * Deleting first drops rows that are missing from the new list, since REPLACE alone only
     * overwrites rows whose keys match.
     */
    fun insert(versionId: Int, bookType: Int, list: List<AudioSjBookListVO>) {
        deleteAudioSjBookList(versionId, bookType)
        insertAll(list)
    }

    @Query("select * from AudioSjBookListVO where versionId = :versionId and bookType = :bookType order by bookId")
    fun getAudioSjBookList(versionId: Int, bookType: Int): LiveData<List<AudioSjBookListVO>>
}
