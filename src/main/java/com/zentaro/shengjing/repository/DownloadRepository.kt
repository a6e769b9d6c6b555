/*
 * Keeps the app's downloaded-audio records and hands them to callers. Every method forwards to one
 * call on one of three DAOs. Sj book chapters are keyed by book or version id. Category book
 * chapters are keyed by book id and month. The temporary audio chapter table is only read and
 * cleared here. Suspend methods do one-off reads and writes, while the non-suspend methods return
 * the DAO's result straight away.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO
import com.zentaro.shengjing.bean.vo.DownloadListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao
import javax.inject.Inject

/**
 * The DAOs are injected and the class keeps no state of its own, so the database is the only state
 * shared between callers.
 */
class DownloadRepository @Inject constructor(
    private val downloadSjBookChapterDao: DownloadSjBookChapterDao,
    private val downloadCategoryBookChapterDao: DownloadCategoryBookChapterDao,
    private val downloadTempAudioChapterDao: DownloadTempAudioChapterDao
) {
    suspend fun insertCategoryBookChapterVO(vo: DownloadCategoryBookChapterVO) {
        return downloadCategoryBookChapterDao.insertVO(vo)
    }

    /**
     * Bulk form of insertCategoryBookChapterVO: the whole list goes to the DAO in a single call
     * instead of one insert per chapter.
     */
    suspend fun batchInsertCategoryChapterVO(data: List<DownloadCategoryBookChapterVO>) {
        return downloadCategoryBookChapterDao.batchInsertVO(data)
    }

    suspend fun insertSjBookChapterVO(vo: DownloadSjBookChapterVO) {
        return downloadSjBookChapterDao.insertVO(vo)
    }

    suspend fun batchInsertSjChapterVO(data: List<DownloadSjBookChapterVO>) {
        return downloadSjBookChapterDao.batchInsertVO(data)
    }

    suspend fun deleteCategoryBookChapter(chapterId: Int) {
        return downloadCategoryBookChapterDao.deleteCategoryBookChapter(chapterId)
    }

    /**
     * Removes several category chapters in one DAO call; the single-id form sits just above.
     */
    suspend fun batchDeleteCategoryBookChapter(chapterIds: List<Int>) {
        return downloadCategoryBookChapterDao.batchDeleteCategoryBookChapter(chapterIds)
    }

    /**
     * Removes Sj chapters by owning book, not by chapter id, so every chapter of each listed book
     * goes at once.
     */
    suspend fun batchDeleteSjBookChapterByBookIds(bookIds: List<Int>) {
        return downloadSjBookChapterDao.batchDeleteSjBookChapterByBookIds(bookIds)
    }

    suspend fun batchDeleteSjChapter(chapterIds: List<Int>) {
        return downloadSjBookChapterDao.batchDeleteSjChapter(chapterIds)
    }

    suspend fun deleteSjBookChapter(chapterId: Int) {
        return downloadSjBookChapterDao.deleteSjBookChapter(chapterId)
    }

    /**
     * Removes one Sj book by its id; batchDeleteSjBookChapterByBookIds handles several books in
     * one call.
     */
    suspend fun deleteSjBook(bookId: Int) {
        return downloadSjBookChapterDao.deleteSjBook(bookId)
    }

    /**
     * Not suspend, so the DAO's result is returned directly without a coroutine.
     */
    fun getDownloadingCategoryBookChapterData() =
        downloadCategoryBookChapterDao.getDownloadingCategoryBookChapterData()

    /**
     * Month is fixed to 0 here. For example, bookId 5 queries book 5, month 0, while
     * getDbCategoryAudioBookListResult(5, 3) runs the same DAO query for month 3.
     */
    suspend fun getPlayDownloadCategoryBookChapterList(bookId: Int) =
        downloadCategoryBookChapterDao.getPlayDownloadCategoryBookChapterList(bookId, 0)

    suspend fun getPlayDownloadSjBookChapterList(bookId: Int) =
        downloadSjBookChapterDao.getPlayDownloadSjBookChapterList(bookId)

    suspend fun getSjBookChapterByBookIds(bookIds: List<Int>) =
        downloadSjBookChapterDao.getSjBookChapterByBookIds(bookIds)

    fun getDownloadSjBookChapterList(bookIds: List<Int>) =
        downloadSjBookChapterDao.getDownloadSjBookChapterList(bookIds)

    suspend fun getDownloadSjBookList() = downloadSjBookChapterDao.getDownloadSjBookList()

    suspend fun getDownloadCategoryBookList() =
        downloadCategoryBookChapterDao.getDownloadCategoryBookList()

    fun getDownloadListCategoryBookChapterList(bookId: Int) =
        downloadCategoryBookChapterDao.getDownloadListCategoryBookChapterList(bookId)

    fun getDownloadListCategoryMonthList(bookId: Int) =
        downloadCategoryBookChapterDao.getDownloadListCategoryMonthList(bookId)

    /**
     * Keyed by version id rather than book id, like the other Sj version lookups below.
     */
    fun getDownloadListSjBookChapterList(versionId: Int) =
        downloadSjBookChapterDao.getDownloadListSjBookChapterList(versionId)

    suspend fun getDownloadChapterByVersionId(versionId: Int) =
        downloadSjBookChapterDao.getDownloadChapterByVersionId(versionId)

    suspend fun deleteChapterByVersionId(versionId: Int) =
        downloadSjBookChapterDao.deleteChapterByVersionId(versionId)

    /**
     * Despite its general name, this reads the category table; the version-id lookup just above
     * reads the Sj table.
     */
    suspend fun getDownloadChapterByBookId(bookId: Int) =
        downloadCategoryBookChapterDao.getDownloadCategoryChapterByBookId(bookId)

    /**
     * Category-table counterpart of deleteChapterByVersionId: it clears a book's category chapters
     * across all months.
     */
    suspend fun deleteChapterByBookId(bookId: Int) =
        downloadCategoryBookChapterDao.deleteCategoryBookChapterByBookId(bookId)

    suspend fun deleteCategoryChapterByBookIdAndMonth(bookId: Int, month: Int) =
        downloadCategoryBookChapterDao.deleteCategoryChapterByBookIdAndMonth(bookId, month)

    /**
     * Same DAO query as getPlayDownloadCategoryBookChapterList, but the caller picks the month
     * instead of 0.
     */
    suspend fun getDbCategoryAudioBookListResult(bookId: Int, month: Int) =
        downloadCategoryBookChapterDao.getPlayDownloadCategoryBookChapterList(bookId, month)

    suspend fun getDbCategoryChapterByBookIdAndMonths(bookId: Int, months: List<Int>) =
        downloadCategoryBookChapterDao.getDbCategoryChapterByBookIdAndMonths(bookId, months)

    /**
     * Takes the same bookId and months arguments as the read above, so a caller can fetch a set of
     * chapters and then delete that exact set.
     */
    suspend fun deleteDbCategoryChapterByBookIdAndMonths(bookId: Int, months: List<Int>) =
        downloadCategoryBookChapterDao.deleteDbCategoryChapterByBookIdAndMonths(bookId, months)

    suspend fun getDownloadTempAudioChapter() =
        downloadTempAudioChapterDao.getDownloadTempAudioChapter()

    /**
     * Clears the whole temporary table, the same DAO call that
     * DownloadTempAudioChapterRepository.deleteAll makes.
     */
    suspend fun deleteDownloadTempAudioChapter() = downloadTempAudioChapterDao.deleteAll()

    fun getDownloadCategoryBookChapterListByBookId(bookId: Int) =
        downloadCategoryBookChapterDao.getDownloadCategoryBookChapterListByBookId(bookId)

    fun getDownloadCategoryBookChapterList(bookId: Int, month: Int) =
        downloadCategoryBookChapterDao.getDownloadCategoryBookChapterList(bookId, month)

    fun getPlayDownloadSjBookChapterListLiveData(
        bookId: Int
    ) = downloadSjBookChapterDao.getPlayDownloadSjBookChapterListLiveData(bookId)

    fun getPlayDownloadCategoryBookChapterListLiveData(
        bookId: Int, month: Int
    ) = downloadCategoryBookChapterDao.getPlayDownloadCategoryBookChapterListLiveData(bookId, month)

    suspend fun getDownloadSjChapter() = downloadSjBookChapterDao.getDownloadSjChapter()

    suspend fun getDownloadCategoryChapter() =
        downloadCategoryBookChapterDao.getDownloadCategoryChapter()

    /**
     * Counts category chapters only; Sj chapters are counted separately by getSjDownloadCount.
     */
    fun getDownloadCount() = downloadCategoryBookChapterDao.getDownloadCategoryBookChapterCount()

    fun getSjDownloadCount() = downloadSjBookChapterDao.getDownloadSjBookChapterCount()
}
