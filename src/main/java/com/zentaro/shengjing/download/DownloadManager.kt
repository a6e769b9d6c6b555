/*
 * Streams one audio chapter over HTTP into an mp3 file and reports what happens to a listener.
 * download enqueues an asynchronous call on a shared OkHttp client. The response callback runs on
 * an OkHttp thread and copies the body in 2048-byte chunks, checking two volatile flags that
 * setPause and setCancel flip from the caller's thread. Each attempt ends with onComplete,
 * onPause, onCancel or onError, and onProgress fires at most every 500 ms in between.
 */
package com.zentaro.shengjing.download

import android.util.Log

import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadManager() {
    /**
     * Read by the copy loop on an OkHttp thread; volatile so that a flag set on another thread is
     * seen by the next chunk.
     */
    @Volatile
    private var isPause = false
    @Volatile
    private var isCancle = false

    /**
     * Stops the copy loop after its current chunk, which leads to onPause with the bytes written
     * so far; clearing cancel keeps the two outcomes apart.
     */
    fun setPause() {
        Log.d("aaa", "DownloadManager==========setPause")
        isPause = true
        isCancle = false
    }

    /**
     * Leads to onCancel once the loop stops; this class does not delete the partial file.
     */
    fun setCancel() {
        isPause = false
        isCancle = true
    }

    @Synchronized
    fun download(
        chapterVO: AudioChapterVO,
        listener: DownLoadService.DownLoadListener
    ) {
        // Clears flags left by an earlier pause or cancel; otherwise the loop would end before
        // writing anything.
        isPause = false
        isCancle = false
        val request = Request.Builder().url(chapterVO.chapterUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(chapterVO)
            }

            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                val buf = ByteArray(2048)
                var len = 0
                var fos: FileOutputStream? = null
                try {
                    `is` = response.body!!.byteStream()
                    // A non-2xx response is turned into an IOException so the catch below reports
                    // onError instead of writing the error body to the mp3.
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    var total = 0
                    val myDownloadFile = File(
                        AppSetting.PATH,
                        chapterVO.categoryType.toString() + "-" + chapterVO.bookId + "-" + chapterVO.chapterId + ".mp3"
                    )
                    // Opened without append, so each call writes the file from byte zero.
                    fos = FileOutputStream(myDownloadFile)
                    // starts at 0 so the first chunk reports progress right away
                    var time: Long = 0
                    // The read happens before the flag checks, so a chunk read just as a pause or
                    // cancel is set is dropped, not written.
                    while ((`is`.read(buf).also { len = it }) != -1 && !isCancle && !isPause) {
                        fos.write(buf, 0, len)
                        total += len
                        // With time starting at 0, the first chunk always reports; after a report
                        // at t=10000 ms, the next comes only when a chunk ends at t≥10500.
                        if (System.currentTimeMillis() - time >= 500) {
                            time = System.currentTimeMillis()
                            if (!isPause) {
                                Log.d("aaa", "下载中")
                                listener.onProgress(chapterVO, total)
                            }
                        }
                    }
                    fos.flush()
                    // Pause is checked first, though setPause and setCancel each clear the other.
                    if (isPause || isCancle) {
                        if (isPause) {
                            listener.onPause(chapterVO, total)
                        } else if (isCancle) {
                            listener.onCancel(chapterVO)
                        }
                    } else {
                        Log.d("aaa", "下载完成")
                        listener.onComplete(chapterVO)
                    }
                } catch (e: Exception) {
                    Log.d("aaa", "下载错误内容====" + e.message)
                    listener.onError(chapterVO)
                } finally {
                    // Each close has its own guard so that a failure closing the stream still lets
                    // the file close.
                    try {
                        if (`is` != null) `is`.close()
                    } catch (e: IOException) {
                    }
                    try {
                        if (fos != null) fos.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    companion object {
        /**
         * One client for every instance, so all downloads share its connection pool and
         * dispatcher.
         */
        private val client = OkHttpClient()
    }
}
