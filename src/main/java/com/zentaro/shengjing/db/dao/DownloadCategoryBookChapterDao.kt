/*
 * Tracks download records for category-book chapters and joins them with AudioChapterVO to build
 * download lists and play lists. A record links chapterId to AudioChapterVO.id and carries bookId,
 * month and a status. The insert and delete methods maintain these records, while the join queries
 * return AudioChapterVO rows only for chapters that have a record, so callers get full chapter
 * data limited to downloads.
 */
package com.zentaro.shengjing.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO

@Dao
interface DownloadCategoryBookChapterDao {

    /**
     * REPLACE means a record whose key already exists is overwritten, status included, instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVO(vo: DownloadCategoryBookChapterVO)

    /**
     * Writes the whole list in one call, with the same replace rule per row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsertVO(data: List<DownloadCategoryBookChapterVO>)

    @Query("delete from DownloadCategoryBookChapterVO where chapterId = :chapterId")
    suspend fun deleteCategoryBookChapter(chapterId: Int)

    /**
     * An empty chapterIds list deletes nothing.
     */
    @Query("delete from DownloadCategoryBookChapterVO where chapterId in (:chapterIds)")
    suspend fun batchDeleteCategoryBookChapter(chapterIds: List<Int>)

    /**
     * Removes every month of the book in one statement.
     */
    @Query("delete from DownloadCategoryBookChapterVO where bookId = :bookId")
    suspend fun deleteCategoryBookChapterByBookId(bookId: Int)

    /**
     * Returns the raw records of one book and month, with no ordering applied.
     */
    @Query("select * from DownloadCategoryBookChapterVO where bookId = :bookId and month = :month")
    fun getDownloadCategoryBookChapterList(bookId: Int, month: Int): LiveData<List<DownloadCategoryBookChapterVO>>

    //获取已下载-目录-bookId-month分组的list
    @Query("select * from DownloadCategoryBookChapterVO where bookId = :bookId group by month order by month")
    fun getDownloadListCategoryMonthList(bookId: Int): LiveData<List<DownloadCategoryMonthVO>>

    //获取已下载-目录-bookId-month的list
    @Query("select ac.*, dc.status from DownloadCategoryBookChapterVO dc inner join AudioChapterVO ac on dc.chapterId = ac.id where dc.bookId = :bookId order by ac.month, ac.orderId")
    fun getDownloadListCategoryBookChapterList(bookId: Int): LiveData<List<AudioChapterVO>>

    /**
     * Removes one month of a book; the next method does the same for several months, and an empty
     * months list there removes nothing.
     */
    @Query("delete from DownloadCategoryBookChapterVO where bookId = :bookId and month = :month")
    suspend fun deleteCategoryChapterByBookIdAndMonth(bookId: Int, month: Int)

    @Query("delete from DownloadCategoryBookChapterVO where bookId = :bookId and month in (:months)")
    suspend fun deleteDbCategoryChapterByBookIdAndMonths(bookId: Int, months: List<Int>)

    /**
     * The join also matches month, so a record whose month differs from its chapter's month is
     * skipped. Only type 2 chapters are returned. For example, bookId 5 with months [1, 2] returns
     * the downloaded chapters of both months in a single orderId order.
     */
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId and ac.month = dc.month where ac.categoryType = 2 and ac.bookId = :bookId and ac.month in (:months) order by ac.orderId;")
    suspend fun getDbCategoryChapterByBookIdAndMonths(
        bookId: Int,
        months: List<Int>
    ): List<AudioChapterVO>

    //查询已下载-目录-book分页数据列表，根据bookId分组
    @Query("select ac.*, count(dc.month) as childNum from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 2 group by ac.bookId")
    suspend fun getDownloadCategoryBookList(): List<DownloadBookVO>

    //查询已下载-目录全部章节
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 2 order by ac.categoryId, ac.orderId;")
    suspend fun getDownloadCategoryChapter(): List<AudioChapterVO>

    //查询已下载目录单本数据列表
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 2 and ac.bookId = :bookId order by orderId;")
    suspend fun getDownloadCategoryChapterByBookId(bookId: Int): List<AudioChapterVO>

    //查询已下载-目录-播放列表，按bookId和month筛选
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 2 and ac.bookId = :bookId and ac.month = :month order by ac.orderId;")
    suspend fun getPlayDownloadCategoryBookChapterList(
        bookId: Int,
        month: Int
    ): List<AudioChapterVO>

    //查询已下载-目录-播放列表（LiveData），按bookId和month筛选
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where ac.categoryType = 2 and ac.bookId = :bookId and ac.month = :month order by status, ac.orderId;")
    fun getPlayDownloadCategoryBookChapterListLiveData(
        bookId: Int,
        month: Int
    ): LiveData<List<AudioChapterVO>>


    //查询当前正在下载的数据
    @Query("select ac.* from AudioChapterVO ac inner join DownloadCategoryBookChapterVO dc on ac.id = dc.chapterId where dc.status = 1 and downloadId < 0 order by orderId limit 1")
    fun getDownloadingCategoryBookChapterData(): LiveData<List<AudioChapterVO>>

    /**
     * Returns one record per month of the book, ordered by month. SQLite fills the other columns
     * from some record in that month's group, so only month is dependable.
     */
    @Query("select * from DownloadCategoryBookChapterVO where bookId = :bookId group by month order by month")
    fun getDownloadCategoryBookChapterListByBookId(bookId: Int): LiveData<List<DownloadCategoryBookChapterVO>?>

    /**
     * Counts every record whatever its status, and emits again whenever the table changes.
     */
    @Query("select count(*) from DownloadCategoryBookChapterVO")
    fun getDownloadCategoryBookChapterCount(): LiveData<Int>

}
