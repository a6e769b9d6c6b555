package com.zentaro.shengjing.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO

/**
 * Temporary chapter list. deleteAll empties it completely.
 */
@Dao
interface DownloadTempAudioChapterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<DownloadTempAudioChapterVO>)

    /**
     * The join matches on both categoryType and id. An id shared by the two chapter types
     * therefore does not pick up the other type's row.
     */
    @Query("select ac.* from AudioChapterVO ac inner join DownloadTempAudioChapterVO dc on ac.categoryType = dc.categoryType and ac.id = dc.id;")
    suspend fun getDownloadTempAudioChapter(): List<AudioChapterVO>

    @Query("delete from DownloadTempAudioChapterVO")
    suspend fun deleteAll()//清空所有
}
