/*
 * Runs chapter audio downloads as a started service. Each incoming intent carries an action code
 * under "MSG" and, for single-chapter actions, an AudioChapterVO under "vo"; the service turns
 * these into calls on a shared HttpDownload. HttpDownload reports progress back through
 * DownLoadListener, which launches persistence helpers on serviceScoped. Completion, error and
 * cancel events are also queued on handler, which passes the chapter back to HttpDownload from the
 * message queue. onCreate must run before any command or callback, because it creates download,
 * and Hilt injects downloadRepository during super.onCreate().
 */
package com.zentaro.shengjing.download

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.repository.DownloadRepository
import com.zentaro.util.UtilNetStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 下载服务
 */
@AndroidEntryPoint
class DownLoadService : Hilt_DownLoadService() {

    /**
     * Assigned only in onCreate, so both onStartCommand and handler depend on onCreate having run
     * first; the same listener instance receives every callback for the service's lifetime.
     */
    private lateinit var download: HttpDownload

    /**
     * Filled in by Hilt during super.onCreate(), so it is usable from onStartCommand on, but not
     * while properties are being initialised.
     */
    @Inject
    lateinit var downloadRepository: DownloadRepository

    /**
     * As a SupervisorJob, a child coroutine that fails does not cancel its siblings, so one failed
     * database write leaves the other pending writes running.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Every coroutine here starts on the main thread; onDestroy cancels them all by cancelling
     * viewModelJob.
     */
    private val serviceScoped = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * Values compared against the "MSG" int extra in onStartCommand; there is no constant for 0,
     * the default used when the extra is missing.
     */
    companion object {
        const val ACTION_DOWN = 1
        const val ACTION_STOP = 2
        const val ACTION_ALL_DOWN = 3
        const val ACTION_ALL_CANCEL_DOWN = 4
        const val ACTION_BATCH_DOWNLOAD = 5 // 批量下载
        const val ACTION_ALL_PAUSE_DOWN = 6
    }

    override fun onCreate() {
        // Calling super first lets the Hilt base class inject downloadRepository before anything
        // in this service uses it.
        super.onCreate()
        // 创建下载类
        download = HttpDownload.getInstance(DownLoadListener())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent does nothing and only returns the superclass result.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // An intent without "MSG" reads as 0, which matches no branch and falls through to the
        // final return.
        when (intent.getIntExtra("MSG", 0)) {
            ACTION_DOWN -> {
                val result = intent.getParcelableExtra<AudioChapterVO>("vo")
                // A single-chapter action without a "vo" parcelable is dropped without any
                // callback.
                if (result == null) {
                    return super.onStartCommand(intent, flags, startId)
                }
                downAction(result)
            }
            ACTION_STOP -> {
                val result = intent.getParcelableExtra<AudioChapterVO>("vo")
                if (result == null) {
                    return super.onStartCommand(intent, flags, startId)
                }
                stopAction(result)
            }
            ACTION_ALL_DOWN -> { // 继续全部下载
                Log.d("aaa", "执行了======ACTION_ALL_DOWN")
                // The cached list is read first and then deleted inside one coroutine, so the list
                // handed to allDownload is the one that existed before the clear; a later command
                // that reads the cache finds it empty unless something refills it.
                serviceScoped.launch {
                    // 先取得当前缓存的列表
                    val allDownloadTempAudioChapter = downloadRepository.getDownloadTempAudioChapter()
                    Log.d("aaa", "下载列表======${allDownloadTempAudioChapter}")
                    // 清空缓存
                    downloadRepository.deleteDownloadTempAudioChapter()
                    allDownloadAction(allDownloadTempAudioChapter)
                }
            }
            // Unlike the other bulk actions, this reads no cached list; HttpDownload decides which
            // tasks to pause.
            ACTION_ALL_PAUSE_DOWN -> { // 全部暂停下载
                allPauseDownloadAction()
            }
            // Does the same read, clear and allDownload sequence as ACTION_ALL_DOWN.
            ACTION_BATCH_DOWNLOAD -> { // 批量下载
                Log.d("aaa", "执行了======ACTION_BATCH_DOWNLOAD")
                serviceScoped.launch {
                    // 先取得当前缓存的列表
                    val allDownloadTempAudioChapter = downloadRepository.getDownloadTempAudioChapter()
                    Log.d("aaa", "下载列表======${allDownloadTempAudioChapter}")
                    // 清空缓存
                    downloadRepository.deleteDownloadTempAudioChapter()
                    allDownloadAction(allDownloadTempAudioChapter)
                }
            }
            // Same read-then-clear order as the bulk download branch, but the list goes to
            // allCancelDownload instead.
            ACTION_ALL_CANCEL_DOWN -> { // 全部取消下载 获取所有列表
                serviceScoped.launch {
                    // 先取得当前缓存的列表
                    val allDownloadTempAudioChapter = downloadRepository.getDownloadTempAudioChapter()
                    Log.d("aaa", "下载列表======${allDownloadTempAudioChapter}")
                    // 清空缓存
                    downloadRepository.deleteDownloadTempAudioChapter()
                    allCancelDownloadAction(allDownloadTempAudioChapter)
                }
            }
        }
        // Every branch, including the early exits, returns whatever the superclass returns.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Skips chapters with no URL. Only this path checks connectivity; the bulk paths pass their
     * lists on without that check.
     */
    private fun downAction(result: AudioChapterVO?) {
        if (result?.chapterUrl == null) {
            return
        }
        if (!UtilNetStatus.isHasConnection(this)) {
            // The toast is the only feedback when offline; no listener callback fires, so nothing
            // is written for that chapter.
            Toast.makeText(this, "没有网络无法下载！", Toast.LENGTH_LONG).show()
            return
        }
        download.download(result)
    }

    private fun allDownloadAction(allDownloadTempAudioChapter: List<AudioChapterVO>) {
        download.allDownload(allDownloadTempAudioChapter)
    }

    private fun allCancelDownloadAction(allDownloadTempAudioChapter: List<AudioChapterVO>) {
        download.allCancelDownload(allDownloadTempAudioChapter)
    }

    private fun allPauseDownloadAction() {
        download.addPauseDownload()
    }

    /**
     * Needs a URL just as downAction does, but it does no network check, so a chapter can be
     * stopped while offline.
     */
    private fun stopAction(result: AudioChapterVO?) {
        if (result?.chapterUrl == null) {
            return
        }
        download.stopDownload(result)
    }

    override fun onDestroy() {
        // 在Service销毁时清除所有任务
        handler.removeCallbacksAndMessages(null)
        // 销毁协程
        viewModelJob.cancel()
        super.onDestroy()
    }

    /**
     * Returning null means clients cannot bind; they can only reach this service through start
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * As an inner class, it reaches serviceScoped, handler and the service context. Each callback
     * only launches a coroutine or queues a message, so it returns without waiting for database
     * work.
     */
    inner class DownLoadListener {
        /**
         * 开始下载
         */
        fun onStart(result: AudioChapterVO) {
            Log.d("aaa", "开始下载")
            // categoryType 1 goes to the Sj helpers. Any other value, not only 2, goes to the
            // category helpers. Every single-chapter callback below splits the same way.
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    OnStartInsertSjChapter(result, this@DownLoadService).run()
                }
            } else {
                serviceScoped.launch {
                    insertDownloadChapter(result, this@DownLoadService)
                }
            }
        }

        /**
         * 下载进度
         */
        fun onProgress(result: AudioChapterVO, completeSize: Int) {
            // Progress is persisted on every call and never goes to handler; only complete, error
            // and cancel send anything back to HttpDownload.
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    OnProgressInsertSjChapter(result, completeSize, this@DownLoadService).run()
                }
            } else {
                serviceScoped.launch {
                    OnProgressInsertCategoryChapter(result, completeSize, this@DownLoadService).run()
                }
            }
        }

        /**
         * 下载完成
         */
        fun onComplete(result: AudioChapterVO) {
            Log.d("aaa", "下载完成")
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    onCompleteInsertChapter(result)
                }
            } else {
                serviceScoped.launch {
                    OnCompleteInsertCategory(result, this@DownLoadService).run()
                }
            }
            // 下载完成后
            val message = Message()
            // Code 4 makes handler call download.completeDownload. sendMessage only queues the
            // message, so that call runs later on the handler's looper, not inside this callback.
            message.what = 4
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * 遇到异常终止
         */
        fun onError(result: AudioChapterVO) {
            Log.d("aaa", "下载错误")
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    OnErrorDeleteSjChapter(this@DownLoadService, result).run()
                }
            } else {
                serviceScoped.launch {
                    OnErrorDeleteCategoryChapter(this@DownLoadService, result).run()
                }
            }
            val message = Message()
            // Code 5 is routed to download.errorDownload once the queued message is handled; the
            // database cleanup coroutine launched above runs separately.
            message.what = 5
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * 下载暂停
         */
        fun onPause(result: AudioChapterVO, completeSize: Int) {
            Log.d("aaa", "下载暂停")
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    OnPauseInsertSjChapter(result, completeSize, this@DownLoadService).run()
                }
            } else {
                serviceScoped.launch {
                    OnPauseInsertCategoryChapter(result, completeSize, this@DownLoadService).run()
                }
            }
        }

        /**
         * 下载取消
         */
        fun onCancel(result: AudioChapterVO) {
            Log.d("aaa", "下载取消")
            // Type 1 goes to the Sj cancel helper and every other type to the category helper,
            // like the other single-chapter callbacks.
            if (result.categoryType == 1) {
                serviceScoped.launch {
                    onCancelSjChapter(result)
                }
            } else {
                serviceScoped.launch {
                    onCancelCategoryChapter(result)
                }
            }
            val message = Message()
            // Code 0 hands the chapter to download.cancel through handler.
            message.what = 0
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * 全部取消
         */
        fun onAllCancel(data: List<AudioChapterVO>) {
            Log.d("aaa", "onAllCancel")
            // Unlike the single-chapter callbacks, this sorts only types 1 and 2: for types [1, 2,
            // 3] it collects the first two ids and drops the third. An empty group launches no
            // coroutine.
            val allCategory1Ids = arrayListOf<Int>()
            val allCategory2Ids = arrayListOf<Int>()
            data.forEach {
                if (it.categoryType == 1) {
                    allCategory1Ids.add(it.chapterId)
                } else if (it.categoryType == 2) {
                    allCategory2Ids.add(it.chapterId)
                }
            }
            if (allCategory1Ids.isNotEmpty()) {
                serviceScoped.launch {
                    onAllCancelSjChapters(allCategory1Ids)
                }
            }
            if (allCategory2Ids.isNotEmpty()) {
                serviceScoped.launch {
                    onAllCancelCategoryChapters(allCategory2Ids)
                }
            }
        }

        /**
         * 全部暂停
         */
        fun onAllPause(data: List<AudioChapterVO>) {
            // Builds database rows straight from each chapter and passes 3 where the code marks
            // the paused state; type 1 builds Sj rows, and every other type becomes a category row
            // with its type field set to 2.
            val category1 = arrayListOf<DownloadSjBookChapterVO>()
            val category2 = arrayListOf<DownloadCategoryBookChapterVO>()
            data.forEach {
                if (it.categoryType == 1) {
                    // For Sj rows the literal 1 sits in the same slot where category rows put 2.
                    category1.add(
                        DownloadSjBookChapterVO(
                            0,
                            it.versionId, it.versionTitle, it.bookId, it.bookTitle, it.bookImage,
                            1, it.bookPosition, it.bookType, it.chapterId, it.chapterTitle, it.chapterPosition,
                            it.chapterUrl, it.chapterSize, it.chapterTime, it.chapterMonth,
                            3,// 暂停下载状态
                            0
                        )
                    )
                } else {
                    category2.add(
                        DownloadCategoryBookChapterVO(
                            0,
                            it.versionId, it.versionTitle, it.bookId, it.bookTitle,
                            it.bookImage, 2, it.bookPosition, it.bookType, it.chapterId, it.chapterTitle, it.chapterPosition,
                            it.chapterUrl, it.chapterSize, it.chapterTime, it.chapterMonth,
                            3,// 暂停下载状态
                            0
                        )
                    )
                }
            }
            // Each group is written only if it has rows, so a list with only type 1 chapters
            // launches one coroutine.
            if (category1.isNotEmpty()) {
                serviceScoped.launch {
                    onAllPauseSjChapters(category1)
                }
            }
            if (category2.isNotEmpty()) {
                serviceScoped.launch {
                    onAllPauseCategoryChapters(category2)
                }
            }
        }

        /**
         * 全部开始
         */
        fun onAllStart(data: List<AudioChapterVO>) {
            // Mirrors onAllPause, but passes 1 in the status slot, the value the code marks as
            // currently downloading; the two groups are again written in separate coroutines.
            val category1 = arrayListOf<DownloadSjBookChapterVO>()
            val category2 = arrayListOf<DownloadCategoryBookChapterVO>()
            data.forEach {
                if (it.categoryType == 1) {
                    category1.add(
                        DownloadSjBookChapterVO(
                            0,
                            it.versionId, it.versionTitle, it.bookId, it.bookTitle,
                            it.bookImage, 1, it.bookPosition, it.bookType, it.chapterId, it.chapterTitle, it.chapterPosition,
                            it.chapterUrl, it.chapterSize, it.chapterTime, it.chapterMonth,
                            1,// 当前下载状态
                            0
                        )
                    )
                } else {
                    category2.add(
                        DownloadCategoryBookChapterVO(
                            0,
                            it.versionId, it.versionTitle, it.bookId, it.bookTitle, it.bookImage,
                            2, it.bookPosition, it.bookType, it.chapterId, it.chapterTitle, it.chapterPosition,
                            it.chapterUrl, it.chapterSize, it.chapterTime, it.chapterMonth,
                            1,// 当前下载状态
                            0
                        )
                    )
                }
            }
            if (category1.isNotEmpty()) {
                serviceScoped.launch {
                    onAllStartSjChapters(category1)
                }
            }
            if (category2.isNotEmpty()) {
                serviceScoped.launch {
                    onAllStartCategoryChapters(category2)
                }
            }
        }
    }

    /**
     * 处理下载完成、错误和取消的消息
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        // Runs on the looper that was current when the service was constructed, and
        // Looper.myLooper()!! throws if that thread has none. Codes other than 0, 4 and 5 are
        // ignored, and each handled code expects obj to be an AudioChapterVO.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                5 -> {
                    val result = msg.obj as AudioChapterVO
                    download.errorDownload(result)
                }
                4 -> {
                    val result = msg.obj as AudioChapterVO
                    download.completeDownload(result)
                }
                0 -> {
                    val result = msg.obj as AudioChapterVO
                    download.cancel(result)
                }
            }
        }
    }
}
