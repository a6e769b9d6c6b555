/*
 * Groups thin suspend pass-throughs used around audio playback. Play history writes go to
 * PlayHistoryDao, and chapter lists come from AudioChapterDao or from the two download DAOs for
 * downloaded chapters. Next and previous chapter lookups and error reporting go straight to
 * ApiService. Each method makes exactly one DAO or API call and returns its result without caching
 * or combining anything, so each must be called from a coroutine.
 */
package com.zentaro.shengjing.repository

import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.dao.AudioChapterDao
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao
import com.zentaro.shengjing.db.dao.PlayHistoryDao
import java.util.HashMap
import javax.inject.Inject

class MusicRepository @Inject constructor(
    private val api: ApiService,
    private val playHistoryDao: PlayHistoryDao,
    private val audioChapterDao: AudioChapterDao,
    private val downloadSjBookChapterDao: DownloadSjBookChapterDao,
    private val downloadCategoryBookChapterDao: DownloadCategoryBookChapterDao
) {

    suspend fun insertPlayHistory(vo: PlayHistoryVO) {
        playHistoryDao.insert(vo)
    }
    //获取圣经列表章节
    suspend fun getAudioSjBookChapter(bookId: Int): List<AudioChapterVO> {
        return audioChapterDao.getPlaySjBookChapterList(bookId)
    }
    //获取圣经下载内容集合
    suspend fun getDbAudioSjBookChapter(bookId: Int): List<AudioChapterVO> {
        return downloadSjBookChapterDao.getPlayDownloadSjBookChapterList(bookId)
    }
    //获取分类书籍列表章节
    suspend fun getAudioCategoryBookChapter(bookId: Int, month: Int): List<AudioChapterVO> {
        return audioChapterDao.getPlayCategoryBookChapterList(bookId, month)
    }
    //获取分类书籍下载列表章节
    suspend fun getDbAudioCategoryBookChapter(bookId: Int, month: Int): List<AudioChapterVO> {
        return downloadCategoryBookChapterDao.getPlayDownloadCategoryBookChapterList(bookId, month)
    }


    /**
     * The API result is returned exactly as ApiService declares it, and there is no try or catch
     * here, so any exception thrown by the call reaches the caller.
     */
    suspend fun getNextSjChapterAudioByBookId(bookId: Int) =
        api.getNextSjChapterAudioByBookId(bookId)


    suspend fun getPreviousSjChapterAudioByBookId(bookId: Int) =
        api.getPreviousSjChapterAudioByBookId(bookId)


    /**
     * The map is sent as given, and this method adds no fields.
     */
    suspend fun recordPlayerError(map: HashMap<String, String>) =
        api.recordPlayerError(map)
}
