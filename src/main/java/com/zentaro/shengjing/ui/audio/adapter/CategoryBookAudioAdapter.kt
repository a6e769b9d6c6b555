/*
 * Shows the chapters of an audio book as a list, with each row's title, size, duration, playback
 * marker and download control. Each bind checks the host activity's cached playback state and
 * current chapter to highlight the playing row, or else marks the last-played chapter from
 * playHistoryVO. downloadMap decides whether a row shows a download icon, a progress bar or a
 * delete icon. Three shared click listeners read the row's chapter from the view tag. Row taps go
 * to the activity's play, download taps start DownLoadService, and delete taps go through a
 * confirmation dialog to deleteCallBackListener.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.util.UtilNumber

class CategoryBookAudioAdapter(private val mActivity: PlayerBaseActivity) :
    RecyclerView.Adapter<CategoryBookAudioAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the RecyclerView first asks for the item count, or reading this
     * lateinit property throws.
     */
    lateinit var data: List<AudioChapterVO>
    /**
     * Compared only by chapterId to mark the last-played row; null means no row gets that marker.
     */
    var playHistoryVO: PlayHistoryVO? = null
    /**
     * Keyed by the chapter id as a string, so chapter 42 is looked up under "42"; chapters with no
     * entry get the plain download icon.
     */
    val downloadMap: MutableMap<String, DownloadCategoryBookChapterVO> = HashMap()

    /**
     * One listener instance serves every row; each click finds its chapter through the clicked
     * view's tag rather than through a captured position.
     */
    private val downloadOnClickListener: DownloadOnClickListener = DownloadOnClickListener()
    private val deleteOnClickListener: DeleteOnClickListener = DeleteOnClickListener()
    private val playOnClickListener: PlayOnClickListener = PlayOnClickListener()
    var deleteCallBackListener: DeleteCallBackListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * Captured once from the inflated layout, so each bind can restore the original title
         * colours after a recycled row was highlighted.
         */
        internal val defaultTitleColor = tvTitle.textColors
        internal val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        internal val tvSize: TextView = itemView.findViewById(R.id.tv_size)
        internal val tvHistory: TextView = itemView.findViewById(R.id.tv_history)
        internal val ivDownload: ImageView = itemView.findViewById(R.id.iv_download)
        internal val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        internal val line: View = itemView.findViewById(R.id.line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_category_book_audio_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo: AudioChapterVO = data[position]
        holder.tvTitle.text = vo.chapterTitle
        // Rows are recycled, so the colour is reset on every bind; otherwise a row that once
        // showed the playing chapter would keep the highlight.
        holder.tvTitle.setTextColor(holder.defaultTitleColor)
        holder.tvSize.text = UtilNumber.getChapterSize(vo.chapterSize)
        holder.tvTime.text = vo.chapterTime
        // Only playing, paused or buffering count as an active session; any other state, or no
        // state yet, falls through to the history check alone.
        if(mActivity.lastPlaybackState != null && (mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING)){
            // 根据缓存的播放状态找到m当前正在播放的章节，并设置样式
            if(mActivity.currentPlayAudioChapterVO != null && (mActivity.currentPlayAudioChapterVO!!.categoryType.toString() + "-" + mActivity.currentPlayAudioChapterVO!!.bookId + "-" + mActivity.currentPlayAudioChapterVO!!.chapterId == vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId)){
                // 正在播放的
                holder.line.visibility = View.VISIBLE
                // The playing row hides the last-played label even if it is also the history
                // chapter, so the two markers never show together.
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                holder.tvHistory.visibility = View.GONE
            }else if(playHistoryVO != null && playHistoryVO!!.chapterId == vo.chapterId){
                // 上次播放
                holder.line.visibility = View.GONE
                holder.tvHistory.visibility = View.VISIBLE
                holder.tvHistory.text = "上次播放"
            }else{
                holder.tvHistory.visibility = View.GONE
                holder.line.visibility = View.GONE
            }
        }else if (playHistoryVO != null && playHistoryVO!!.chapterId == vo.chapterId) {
            holder.line.visibility = View.GONE
            holder.tvHistory.visibility = View.VISIBLE
            holder.tvHistory.text = "上次播放"
        } else {
            holder.tvHistory.visibility = View.GONE
            holder.line.visibility = View.GONE
        }

        // A chapter whose category, book and chapter match the playing one, such as 2-15-7 against
        // 2-15-7, was handled above; the download column depends only on this map entry.
        val vo2: DownloadCategoryBookChapterVO? = downloadMap[vo.chapterId.toString()]
        if (vo2 != null) {
            when (vo2.status) {
                // Statuses 0, 3 and 5 show the same download icon and click action as an unknown
                // status or a missing entry.
                0, 3, 5 -> {
                    holder.ivDownload.visibility = View.VISIBLE
                    holder.progressBar.visibility=View.GONE
                    holder.ivDownload.setImageResource(R.mipmap.chapter_item_download)
                    holder.ivDownload.tag = vo
                    holder.ivDownload.setOnClickListener(downloadOnClickListener)
                }
                // While the status is 1 or 2 the icon is hidden and the progress bar is shown, so
                // no download or delete tap can reach this row.
                1, 2 -> {
                    holder.ivDownload.visibility = View.GONE
                    holder.progressBar.visibility=View.VISIBLE
                }
                // Status 4 replaces the download icon with a delete icon, and the click goes
                // through the confirmation dialog instead of starting a download.
                4 -> {
                    holder.ivDownload.visibility = View.VISIBLE
                    holder.progressBar.visibility=View.GONE
                    holder.ivDownload.setImageResource(R.mipmap.download_delete)
                    holder.ivDownload.tag = vo
                    holder.ivDownload.setOnClickListener(deleteOnClickListener)
                }
                else -> {
                    holder.ivDownload.visibility = View.VISIBLE
                    holder.ivDownload.setImageResource(R.mipmap.chapter_item_download)
                    holder.progressBar.visibility=View.GONE
                    holder.ivDownload.tag = vo
                    holder.ivDownload.setOnClickListener(downloadOnClickListener)
                }
            }
        } else {
            holder.ivDownload.visibility = View.VISIBLE
            holder.progressBar.visibility=View.GONE
            holder.ivDownload.setImageResource(R.mipmap.chapter_item_download)
            holder.ivDownload.tag = vo
            holder.ivDownload.setOnClickListener(downloadOnClickListener)
        }

        // The whole row carries the chapter as well, so a tap anywhere outside the icon plays it
        // through the activity.
        holder.itemView.tag = vo
        holder.itemView.setOnClickListener(playOnClickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Hands the chapter to DownLoadService as a Parcelable extra with the download action; the
     * service, not the adapter, changes downloadMap afterwards.
     */
    private inner class DownloadOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vo: AudioChapterVO = v.tag as AudioChapterVO
            val intent = Intent(mActivity, DownLoadService::class.java).apply {
                putExtra("MSG", DownLoadService.ACTION_DOWN)
                putExtra("vo", vo as Parcelable)
            }
            mActivity.startService(intent)
        }
    }

    /**
     * Asks for confirmation first and only forwards the chapter if the positive button is pressed.
     * With no callback set, confirming does nothing, and the adapter never removes rows itself.
     */
    private inner class DeleteOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vo: AudioChapterVO = v.tag as AudioChapterVO
            AlertDialog.Builder(mActivity)
                .setTitle("提醒")
                .setMessage("是否要删除此章节")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    if(deleteCallBackListener != null){
                        deleteCallBackListener!!.delete(vo)
                    }
                }
                .show()
        }
    }

    private inner class PlayOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val vo: AudioChapterVO = v!!.tag as AudioChapterVO
            mActivity.play(vo)
        }
    }

    /**
     * Implemented by the owner to carry out a confirmed deletion.
     */
    interface DeleteCallBackListener {
        fun delete(vo: AudioChapterVO)
    }
}
