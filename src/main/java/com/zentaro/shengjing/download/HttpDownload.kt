/*
 * Queues audio chapters and runs them one at a time through DownloadManager, keyed by
 * "categoryType-bookId-chapterId". download and allDownload add chapters to waitingList and start
 * one only when nothing is current. The started chapter is taken off the queue and held in
 * currDownloadAudioChapterVO, with its manager in downloadManagerMap. completeDownload,
 * errorDownload and stopDownload release a running chapter and start the first waiting one.
 * addPauseDownload and allCancelDownload empty the queue and stop the current manager, and
 * getInstance shares one instance.
 */
package com.zentaro.shengjing.download

import android.text.TextUtils
import android.util.Log

import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

import java.io.File

class HttpDownload(private var downloadListener: DownLoadService.DownLoadListener) {

    /**
     * Pending chapters in start order; the running chapter is removed from it, so its first entry
     * is the one the next-chapter loops pick.
     */
    @Volatile//禁止指令重排序    保证可见性  不保证原子性
    private var waitingList:MutableList<AudioChapterVO> = mutableListOf()//需要在一开始初始化
    /**
     * Managers of started chapters by key; a manager must be found here to be paused or cancelled,
     * and it is removed when it ends or is stopped.
     */
    private val downloadManagerMap: MutableMap<String, DownloadManager> = HashMap()
    /**
     * Chapter now downloading, or null when idle; only null lets download and allDownload start a
     * transfer.
     */
    private var currDownloadAudioChapterVO: AudioChapterVO? = null


    //全部暂停
    fun addPauseDownload() {
        Log.d("aaa", "执行了=========addPauseDownload")
        // Copied before the clear below so the listener receives the chapters that were waiting.
        val list: MutableList<AudioChapterVO> = ArrayList()
        if (!waitingList.isEmpty()) {
            for (vo in waitingList) {
                list.add(vo)
            }
        }
        downloadListener.onAllPause(list)
        waitingList.clear()
        // The running chapter is no longer in waitingList, so it is paused through its manager;
        // its own onPause may still come later from the callback.
        if (currDownloadAudioChapterVO != null) {
            val key = currDownloadAudioChapterVO!!.categoryType.toString() + "-" + currDownloadAudioChapterVO!!
                .bookId + "-" + currDownloadAudioChapterVO!!.chapterId
            val downloadManager = downloadManagerMap[key]
            if (downloadManager != null) {
                downloadManager.setPause()
                downloadManagerMap.remove(key)
            }
            currDownloadAudioChapterVO = null
        }
    }

    //全部取消
    fun allCancelDownload(data: List<AudioChapterVO>) {
        // Deletes the mp3 of each given chapter if it exists, then notifies the listener.
        for (vo in data) {
            val url = AppSetting.PATH + vo.categoryType + "-" + vo.bookId + "-" + vo.chapterId + ".mp3"
            val mp3File = File(url)
            val exists = mp3File.exists()
            if (exists) {
                mp3File.delete()
            }
        }
        downloadListener.onAllCancel(data)
        if (!waitingList.isEmpty()) {
            waitingList.clear()
        }
        if (currDownloadAudioChapterVO != null) {
            val key = currDownloadAudioChapterVO!!.categoryType.toString() + "-" + currDownloadAudioChapterVO!!
                .bookId + "-" + currDownloadAudioChapterVO!!.chapterId
            val downloadManager = downloadManagerMap[key]
            if (downloadManager != null) {
                downloadManager.setCancel()
            }
            if (downloadManager != null) {
                downloadManager.setCancel()
                downloadManagerMap.remove(key)
            }
            currDownloadAudioChapterVO = null
        }
    }

    //全部下载
    fun allDownload(data: List<AudioChapterVO>) {
        // An empty list returns before onAllStart, so the listener hears nothing.
        if (data.isEmpty()) {
            return
        }
        val list: MutableList<AudioChapterVO> = java.util.ArrayList()
        data.let {
            // Chapters already queued are skipped in both the queue and the onAllStart list;
            // passing A,B while A waits adds only B.
            for (vo in data) {
                val exist = isExist(vo)
                if (!exist) {
                    waitingList.add(vo)
                    list.add(vo)
                }
            }
        }
        downloadListener.onAllStart(list)
        // Only when idle does the first item of data start; cancel takes it back off the queue so
        // the next-chapter loops do not start it twice.
        if (currDownloadAudioChapterVO == null) {
            currDownloadAudioChapterVO = data.get(0)
            cancel(currDownloadAudioChapterVO!!)
            // The folder must exist before DownloadManager opens its FileOutputStream, or that
            // open fails and ends in onError.
            val mkFile = File(AppSetting.PATH)//创建文件夹
            val isHaveFile = mkFile.exists()
            if (!isHaveFile) {
                mkFile.mkdirs()
            }
            val downloadManager = DownloadManager()
            val key = currDownloadAudioChapterVO!!.categoryType.toString() + "-" + currDownloadAudioChapterVO!!
                .bookId + "-" + currDownloadAudioChapterVO!!.chapterId
            // Registered before download enqueues, so pause, cancel or stop can find the manager
            // as soon as the call starts.
            downloadManagerMap[key] = downloadManager
            downloadManager.download(currDownloadAudioChapterVO!!, downloadListener)
        }
    }

    //开始下载
    fun download(result: AudioChapterVO) {
        Log.d("aaa", "开始下载=====download")
        val exist = isExist(result)
        // A chapter already queued is not added again and gets no second onStart.
        if (!exist) {
            waitingList.add(result)
            downloadListener.onStart(result)
        }
        // While a transfer runs, the chapter only waits; completeDownload, errorDownload or
        // stopDownload start it in turn.
        if (currDownloadAudioChapterVO == null) {
            currDownloadAudioChapterVO = result
            cancel(result)
            Log.d("aaa", "waitingList=========$waitingList")
            val mkFile = File(AppSetting.PATH)//创建文件夹
            val isHaveFile = mkFile.exists()
            if (!isHaveFile) {
                mkFile.mkdirs()
            }
            val downloadManager = DownloadManager()
            val key =
                result.categoryType.toString() + "-" + result.bookId + "-" + result.chapterId
            downloadManagerMap[key] = downloadManager
            downloadManager.download(currDownloadAudioChapterVO!!, downloadListener)
        }
    }

    //停止下载
    fun stopDownload(result: AudioChapterVO) {
        val key =
            result.categoryType.toString() + "-" + result.bookId + "-" + result.chapterId
        // Only a chapter with a live manager is paused; clearing the slot lets the first waiting
        // chapter start. Any other chapter is just dropped from the queue.
        if (downloadManagerMap[key] != null) {
            val downloadManager = downloadManagerMap.remove(key)
            downloadManager!!.setPause()
            currDownloadAudioChapterVO = null
            // The loop with break takes only the first waiting chapter, if any, and download moves
            // it out of the queue.
            for (chapterVO in waitingList) {
                Log.d("aaa", "下载中的====" + result.chapterId + "=========将要下载的======" + chapterVO.chapterId)
                download(chapterVO)
                break
            }
        } else {
            cancel(result)
        }
    }

    //下载完成
    fun completeDownload(vo: AudioChapterVO) {
        Log.d("aaa", "下载完成")
        // When idle, it returns early, so a completion arriving after a pause or cancel has
        // cleared the slot starts nothing.
        if (currDownloadAudioChapterVO == null) {
            return
        }
        val key =
            vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId
        val currKey =
            currDownloadAudioChapterVO!!.categoryType.toString() + "-" + currDownloadAudioChapterVO!!
                .bookId + "-" + currDownloadAudioChapterVO!!.chapterId
        val equals = TextUtils.equals(key, currKey)
        // Cleared only when the finished chapter is the current one; otherwise the download call
        // below finds the slot busy and starts nothing.
        if (equals) {
            currDownloadAudioChapterVO = null
        }

        downloadManagerMap.remove(key)
        for (chapterVO in waitingList) {
            //下载下一个数据
            download(chapterVO)
            break
        }
    }

    //下载失败
    fun errorDownload(vo: AudioChapterVO) {
        Log.d("aaa", "下载错误，继续下一个下载")
        val key =
            vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId
        // Unlike completeDownload, this clears the slot without checking which chapter failed.
        downloadManagerMap.remove(key)
        currDownloadAudioChapterVO = null
        for (chapterVO in waitingList) {
            download(chapterVO)
            break
        }
    }


    //取消下载
    fun cancel(result: AudioChapterVO) {
        // Removes only the first queued entry with the same key; a running chapter is left alone
        // because it is no longer queued.
        Log.d("aaa", "cancel======$result")
        val key =
            result.categoryType.toString() + "-" + result.bookId + "-" + result.chapterId
        var delete: AudioChapterVO? = null
        for (chapterVO in waitingList) {
            val tempKey =
                chapterVO.categoryType.toString() + "-" + chapterVO.bookId + "-" + chapterVO.chapterId
            Log.d("aaa", "key=======$key======tempKey=======$tempKey")
            if (TextUtils.equals(key, tempKey)) {
                delete = chapterVO
                break
            }
        }
        if (delete != null) {
            waitingList.remove(delete)
        }
    }

    /**
     * Compares by key rather than object equality, so two AudioChapterVO instances for one chapter
     * count as the same.
     */
    private fun isExist(chapterVO: AudioChapterVO):Boolean {
        val key =
            chapterVO.categoryType.toString() + "-" + chapterVO.bookId + "-" + chapterVO.chapterId
        for ( audioChapterVO in waitingList) {
            val tempKey =
                audioChapterVO.categoryType.toString() + "-" + audioChapterVO.bookId + "-" + audioChapterVO.chapterId
            if (TextUtils.equals(key, tempKey)) {
                return true
            }
        }
        return false
    }

    companion object {
        private var downloadWork: HttpDownload? = null

        /**
         * 单例模式
         */
        @JvmStatic
        fun getInstance(listener: DownLoadService.DownLoadListener): HttpDownload {
            // Created once; later calls keep the queue, map and current chapter but swap the
            // listener, so callbacks go to the listener given last.
            if (downloadWork == null) {
                downloadWork = HttpDownload(listener)
            } else {
                downloadWork!!.downloadListener = listener
            }
            return downloadWork!!
        }
    }
}
