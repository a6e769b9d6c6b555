/*
 * Tracks download records for Sj-book chapters, each tying chapterId to an AudioChapterVO id and
 * holding bookId, versionId, orderId and a status. Insert, update and delete methods maintain the
 * records by chapter, book or version. The read queries either return the records or join them to
 * AudioChapterVO for lists grouped by book or version. updateDownloadChapter sets status 1, and
 * the count feed covers only records below status 4, so the count falls as records reach higher
 * statuses.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.bean.vo.DownloadListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO

@Dao
interface DownloadSjBookChapterDao {

    /**
     * REPLACE lets a chapter queued again overwrite its existing record instead of failing on the
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVO(vo: DownloadSjBookChapterVO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsertVO(data: List<DownloadSjBookChapterVO>)

    @Query("delete from DownloadSjBookChapterVO where chapterId = :chapterId")
    suspend fun deleteSjBookChapter(chapterId: Int)

    /**
     * An empty chapterIds list deletes nothing.
     */
    @Query("delete from DownloadSjBookChapterVO where chapterId in (:chapterIds)")
    suspend fun batchDeleteSjChapter(chapterIds: List<Int>)

    /**
     * Clears every record of one version, across all its books.
     */
    @Query("delete from DownloadSjBookChapterVO where versionId = :versionId")
    suspend fun deleteChapterByVersionId(versionId: Int)

    /**
     * An empty bookIds list deletes nothing.
     */
    @Query("delete from DownloadSjBookChapterVO where bookId in (:bookIds)")
    suspend fun batchDeleteSjBookChapterByBookIds(bookIds: List<Int>)

    /**
     * Removes every record of the book regardless of versionId.
     */
    @Query("delete from DownloadSjBookChapterVO where bookId = :bookId")
    suspend fun deleteSjBook(bookId: Int)

    /**
     * Observes the records of several books and emits again when any row of the table changes.
     */
    @Query("select * from DownloadSjBookChapterVO where bookId in (:bookIds)")
    fun getDownloadSjBookChapterList(bookIds: List<Int>): LiveData<List<DownloadSjBookChapterVO>>

    /**
     * Chapters of the given books that have a download record, ordered by book and then chapter.
     */
    @Query("select * from AudioChapterVO where id in (select chapterId from DownloadSjBookChapterVO) and bookId in (:bookIds) order by bookId, orderId;")
    suspend fun getSjBookChapterByBookIds(bookIds: List<Int>): List<AudioChapterVO>

    //上架章节下载情况
    @Query("select ac.id, ac.categoryId, ac.categoryType, ac.bookId, count(chapterId) as childNum from AudioChapterVO ac inner join DownloadSjBookChapterVO dc on ac.id = dc.chapterId where dc.versionId = :versionId group by ac.bookId order by orderId;")
    fun getDownloadListSjBookChapterList(versionId: Int): LiveData<List<DownloadListVO>>

    //上架章节下载情况
    @Query("select ac.* from AudioChapterVO ac inner join DownloadSjBookChapterVO dc on ac.id = dc.chapterId order by categoryId, orderId;")
    suspend fun getDownloadSjChapter(): List<AudioChapterVO>

    //查询已下载-单本上架 book分页数据列表，根据versionId分组
    @Query("select ac.* from AudioChapterVO ac inner join DownloadSjBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 1 group by ac.versionId order by ac.versionId")
    suspend fun getDownloadSjBookList(): List<DownloadBookVO>

    //查询已下载-单本上架目录数据列表
    @Query("select ac.* from AudioChapterVO ac inner join DownloadSjBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 1 and dc.versionId = :versionId order by ac.orderId")
    suspend fun getDownloadChapterByVersionId(versionId: Int): List<AudioChapterVO>

    //按书籍id查下载的圣经书籍章节（bookId对应接口章节id字段）
    @Query("select * from DownloadSjBookChapterVO where bookId = :bookId order by orderId;")
    suspend fun getPlayDownloadSjBookChapterList(bookId: Int): List<AudioChapterVO>

    //按书籍id查圣经书籍章节（包含当前章节）
    @Query("select * from DownloadSjBookChapterVO where bookId = :bookId order by status, orderId;")
    fun getPlayDownloadSjBookChapterListLiveData(bookId: Int): LiveData<List<AudioChapterVO>>

    /**
     * This is a blocking call, so it must run off the main thread unless the database allows
     * main-thread queries. It sets status 1 on every record with that chapterId.
     */
    @Query("update DownloadSjBookChapterVO set status = 1 where chapterId = :chapterId")
    fun updateDownloadChapter(chapterId: Int)

    /**
     * Counts the records not yet complete (status 1 to 3).
     */
    @Query("select count(*) from DownloadSjBookChapterVO where status < 4")
    fun getDownloadSjBookChapterCount(): LiveData<Int>
}
