/*
 * Holds a temporary list of audio chapters. insertAll fills it with key conflicts replaced,
 * getDownloadTempAudioChapter reads all rows back as AudioChapterVO in no set order, and deleteAll
 * empties it.
 */
package com.zentaro.shengjing.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO

@Dao
interface DownloadTempAudioChapterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<DownloadTempAudioChapterVO>)

    @Query("select * from DownloadTempAudioChapterVO;")
    suspend fun getDownloadTempAudioChapter(): List<AudioChapterVO>

    @Query("delete from DownloadTempAudioChapterVO")
    suspend fun deleteAll()//清空所有
}
