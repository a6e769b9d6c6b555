/*
 * Receives an OkHttp lyric download, decodes its bytes as UTF-8 when lrcCode is 2 and as GB2312
 * otherwise, parses the text into LrcEntry lines, and hands a non-empty result to the activity's
 * lrcView.
 */
package com.zentaro.shengjing.player

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zentaro.shengjing.bean.result.LrcResult
import com.zentaro.shengjing.lrc.LrcEntry
import com.zentaro.shengjing.lrc.LrcUtil
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LrcCallback(private val lrcResult: LrcResult, private val activity: PlayerActivity): Callback {
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
        val data: ByteArray? = response.body?.bytes()
        //编码格式：2 为 UTF-8，其余按 GB2312
        val charSet = if (lrcResult.lrcCode == 2) {
            "UTF-8"
        } else "GB2312"

        val json_string = String(data!!, Charset.forName(charSet))
        Log.d("aaa","歌词数据========="+json_string)

        // OkHttp calls onResponse on a background thread; launching in lifecycleScope moves the
        // parsing and the lrcView update onto the main thread and drops the work once the activity
        // is destroyed.
        activity.lifecycleScope.launch{
            val mLrcEntryList: List<LrcEntry>? = LrcUtil.parseLrc(json_string)
            Log.d("aaa","歌词数据解析======"+mLrcEntryList)
            if (!mLrcEntryList.isNullOrEmpty()){
                activity.lrcView.loadLrc(mLrcEntryList)
            }
        }
    }
}
