/*
 * Robolectric tests that run the Room database from DBModule through its DAOs, checking which
 * inserts replace rows and in what order queries return them. DAO calls in the test body run
 * inside runBlocking. Calls passed to off run on one background thread. LiveData queries are read
 * by pumping the main looper until a value arrives. JUnit makes a new instance per test, so each
 * test gets its own database and executor, closed afterwards.
 */
package com.zentaro.shengjing.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The database as DBModule builds it, driven through the DAOs the repositories call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRoomDataBaseTest {
    private val module = DBModule()
    private val db = module.provideDb(RuntimeEnvironment.getApplication())
    /**
     * A single thread runs blocks passed to off one after another, in the order they were
     * submitted.
     */
    private val background = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        db.close()
        background.shutdown()
    }

    // Blocking DAO calls must leave the main thread, as the app's repositories do.
    private fun <T> off(block: () -> T): T = background.submit(Callable(block)).get()

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        // The flag rather than the value marks arrival, so a null emission still ends the wait.
        val observer = Observer<T> { value = it; set = true }
        observeForever(observer)
        // After 5 s it gives up and returns null, which the following assertion then catches.
        val end = System.currentTimeMillis() + 5000
        while (!set && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The observer is removed after the read so it stops receiving values from this LiveData.
        removeObserver(observer)
        return value
    }

    /**
     * Builds a PlayHistoryVO from the values the tests vary, putting chapter into two of its
     * fields.
     */
    private fun play(id: Int, type: Int, book: Int, chapter: Int, time: Long) =
        PlayHistoryVO(id, 1, type, book, "img", 1, chapter, chapter, 0, time)

    /**
     * Builds a download record whose version also appears as "v" plus its number, and whose book
     * and chapter appear the same way. status is what the tests vary.
     */
    private fun sj(book: Int, chapter: Int, status: Int, version: Int = 7) = DownloadSjBookChapterVO(
        0, version, "v$version", book, "b$book", "img", 1, book, 1, chapter, "c$chapter",
        chapter, "url", 10, "1:00", 0, status, 0
    )

    @Test
    fun playHistoryKeepsOneBibleRowAndOneRowPerCategoryBook() = runBlocking {
        val dao = module.providePlayHistoryDao(db)
        dao.insert(play(0, 1, 1, 3, 100))
        dao.insert(play(0, 1, 2, 5, 200))
        dao.insert(play(0, 2, 9, 1, 300))
        dao.insert(play(0, 2, 9, 4, 400))
        dao.insert(play(0, 2, 8, 2, 150))

        // Type 1 rows keep just one: the book 2 insert replaced book 1, and
        // getBookChapterPlayHistory(1, 1) finds nothing.
        assertEquals(2, dao.getSjBookPlayHistory()!!.bookId)
        assertNull(dao.getBookChapterPlayHistory(1, 1))
        // Type 2 rows keep one per book: book 9's chapter 4 insert at time 400 replaced chapter 1,
        // while book 8 keeps chapter 2.
        assertEquals(4, dao.getCategoryBookPlayHistory(9)!!.chapterId)
        assertEquals(2, dao.getCategoryBookPlayHistory(8)!!.chapterId)
        // Of all five inserts, the latest systemTime is 400, from book 9.
        assertEquals(400L, dao.getLastChapterPlayHistory()!!.systemTime)
    }

    @Test
    fun sjDownloadRecordsFollowTheirChapterStatus() = runBlocking {
        val dao = module.provideDownloadSjBookChapterDao(db)
        dao.batchInsertVO(listOf(sj(1, 11, 1), sj(1, 12, 1), sj(2, 21, 3), sj(3, 31, 4, version = 8)))
        // Inserting chapter 11 again replaces its row rather than adding one. Book 1 still lists
        // two chapters, now with statuses 4 and 1.
        dao.insertVO(sj(1, 11, 4))
        assertEquals(listOf(4, 1), dao.getPlayDownloadSjBookChapterList(1).map { it.status })
        assertEquals(2, dao.getDownloadSjBookChapterCount().await())

        val versions = dao.getDownloadSjBookList()
        // Rows are counted per version: three under version 7 (chapters 11, 12 and 21) and one
        // under version 8.
        assertEquals(listOf(7 to 3, 8 to 1), versions.map { it.versionId to it.count })
        // Version 7's three rows come back as one entry per book, books 1 and 2.
        assertEquals(listOf(1, 2), dao.getDownloadListSjBookChapterList(7).await()!!.map { it.bookId })

        off { dao.updateDownloadChapter(11) }
        assertEquals(listOf(11, 12, 21), dao.getSjBookChapterByBookIds(listOf(1, 2)).map { it.chapterId })
        // After updateDownloadChapter(11) the same three chapters exist, but the count reads 3
        // instead of 2.
        assertEquals(3, dao.getDownloadSjBookChapterCount().await())

        // Removing book 1's rows and every row of version 8 leaves only chapter 21.
        dao.batchDeleteSjBookChapterByBookIds(listOf(1))
        dao.deleteChapterByVersionId(8)
        assertEquals(listOf(21), dao.getDownloadSjChapter().map { it.chapterId })
    }

    @Test
    fun tempDownloadListHandsEveryChapterToTheService() = runBlocking {
        val dao = module.provideDownloadTempAudioChapterDao(db)
        val chapter = { id: Int, chapterId: Int ->
            DownloadTempAudioChapterVO(id, 7, null, 1, "b", "img", 1, 1, 1, chapterId, "c", 1, "url", 1, "t", 0, 1, 0)
        }
        // Rows with id 0 and one with id 5 are all stored. Results are sorted because the test
        // checks membership, not order.
        dao.insertAll(listOf(chapter(0, 11), chapter(0, 12), chapter(5, 13)))
        assertEquals(listOf(11, 12, 13), dao.getDownloadTempAudioChapter().map { it.chapterId }.sorted())
        dao.deleteAll()
        assertEquals(0, dao.getDownloadTempAudioChapter().size)
    }

    @Test
    fun contentHistoryAndVersionsReadBackTheLatestRowsInTheirOrder() = runBlocking {
        val history = module.provideContentHistoryDao(db)
        history.insertHistory(ContentHistoryVO(0, 1, 40, 40, "Matthew", 1, 1))
        // The stored row is read back, changed and written with updateContentHistory, and
        // findContentHistory then shows the new position.
        val stored = history.findContentHistoryByVersionIdSync()!!.single()
        stored.chapterPosition = 5
        history.updateContentHistory(stored)
        assertEquals(5, history.findContentHistory().await()!!.chapterPosition)
        // A second insert adds a row rather than replacing the first, and findContentHistory
        // returns the newer one.
        history.insertHistory(ContentHistoryVO(0, 1, 43, 43, "John", 1, 2))
        assertEquals("John", history.findContentHistory().await()!!.bookDesc)
        assertEquals(2, history.findContentHistoryByVersionIdSync()!!.size)

        val versions = module.provideSjAudioVersionDao(db)
        // deleteAll comes first so the table holds exactly the two versions inserted.
        off {
            versions.deleteAll()
            versions.insertAll(listOf(SjAudioVersionListVO(3, "CUV", "a"), SjAudioVersionListVO(4, "NIV", "b")))
        }
        assertEquals("NIV", versions.getSjAudioVersion(4)!!.title)
        // The versions come back in id order, 3 then 4.
        assertEquals(listOf(3, 4), versions.getCategoryList().await()!!.map { it.versionId })

        // Bible versions are listed by their position, whatever their ids.
        val bibles = module.provideSjVersionDao(db)
        off { bibles.insertAll(listOf(SjVersionVO(4, 2, "B", 1, "d"), SjVersionVO(5, 1, "A", 1, "d"))) }
        assertEquals(listOf(5, 4), bibles.getVersionList().await()!!.map { it.id })
    }
}
