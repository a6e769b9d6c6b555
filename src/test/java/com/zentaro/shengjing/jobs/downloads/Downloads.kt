/*
 * Helpers shared by the download tests build a DownLoadService, make chapters and service intents,
 * and read or seed the download tables through the service's repository. chapter() fixes most
 * fields, so a test picks only the category type, book, id, URL and title. file() gives the path
 * where a chapter's audio is saved. row() and stored() use the Sj table for categoryType 1 and the
 * category table for every other type. Repository calls run under offMain and runBlocking, and
 * rowView forces a layout so that view holders exist before a test clicks them.
 */
package com.zentaro.shengjing.jobs.downloads

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.download.HttpDownload
import com.zentaro.shengjing.testing.offMain
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Shared steps of the download tests. */
internal object Downloads {
    /**
     * A getter, so each access returns the application of the current test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** A created DownLoadService with a downloader of its own (HttpDownload keeps one per process). */
    fun service(intent: Intent? = null): DownLoadService {
        // Nulls the static downloadWork field before each service is built, so that a downloader
        // left over from an earlier test is not reused.
        HttpDownload::class.java.getDeclaredField("downloadWork").apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildService(DownLoadService::class.java, intent).create()
        // Only a given intent is run, with startId 1; the tests number their later onStartCommand
        // calls from 2 upward.
        if (intent != null) controller.startCommand(0, 1)
        return controller.get()
    }

    fun chapter(type: Int, bookId: Int, id: Int, url: String, title: String = "第1章") =
        AudioChapterVO(id, 1, "普通话朗读", bookId, "书$bookId", "", type, 1, 1, id, title, id % 100, url, 0, "00:02", 0, 0, 0)

    fun command(msg: Int, vo: AudioChapterVO? = null): Intent =
        Intent(app, DownLoadService::class.java).putExtra("MSG", msg).apply { if (vo != null) putExtra("vo", vo as Parcelable) }

    /**
     * For example, categoryType 2, book 201 and chapter 2002 give AppSetting.PATH +
     * "2-201-2002.mp3".
     */
    fun file(vo: AudioChapterVO) = File(AppSetting.PATH + "${vo.categoryType}-${vo.bookId}-${vo.chapterId}.mp3")

    /** db_category_book_chapter (categoryType 2) or db_sj_book_chapter (1) row of a chapter. */
    fun row(service: DownLoadService, vo: AudioChapterVO): AudioChapterVO? = offMain {
        // Blocks until the repository answers; offMain keeps this wait off the main thread.
        runBlocking {
            val rows = if (vo.categoryType == 1) service.downloadRepository.getDownloadSjChapter()
            else service.downloadRepository.getDownloadCategoryChapter()
            // Matches on chapterId alone and gives null when no row has that id, which is how the
            // tests check that a row was deleted.
            rows.firstOrNull { it.chapterId == vo.chapterId }
        }
    }

    /** A chapter already in its download table with [status], and its file on disk. */
    fun stored(service: DownLoadService, vo: AudioChapterVO, status: Int) {
        // Builds a row from the chapter's own fields plus the given status, with 1 or 2 set as the
        // category to match the table it goes into.
        val repository = service.downloadRepository
        offMain {
            runBlocking {
                if (vo.categoryType == 1) repository.insertSjBookChapterVO(DownloadSjBookChapterVO(0, vo.versionId,
                    vo.versionTitle, vo.bookId, vo.bookTitle, vo.bookImage, 1, vo.bookPosition, vo.bookType, vo.chapterId,
                    vo.chapterTitle, vo.chapterPosition, vo.chapterUrl, 100, vo.chapterTime, vo.chapterMonth, status, 50))
                else repository.insertCategoryBookChapterVO(DownloadCategoryBookChapterVO(0, vo.versionId,
                    vo.versionTitle, vo.bookId, vo.bookTitle, vo.bookImage, 2, vo.bookPosition, vo.bookType, vo.chapterId,
                    vo.chapterTitle, vo.chapterPosition, vo.chapterUrl, 100, vo.chapterTime, vo.chapterMonth, status, 50))
            }
        }
        // Creates the download folder so that writing the file does not fail when the folder does
        // not exist yet.
        File(AppSetting.PATH).mkdirs()
        // 50 zero bytes: the tests check only that the file exists or how long it is, never what
        // it contains.
        file(vo).writeBytes(ByteArray(50))
    }

    /** Lays the list out so its rows exist, then returns the row at [position]. */
    fun rowView(list: RecyclerView, position: Int): View {
        // Robolectric runs no layout pass of its own, so the list is measured and laid out at a
        // fixed 1080 by 1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The !! throws when the position has no view holder, for example when the item falls
        // outside the 1920-pixel height.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
