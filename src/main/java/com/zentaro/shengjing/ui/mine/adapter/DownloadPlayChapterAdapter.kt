/*
 * Shows downloaded chapters as a grid of square cells, each a quarter of the screen wide, and
 * marks the chapter the host activity is currently playing. Each bind reads the activity's last
 * playback state and current chapter, so the mark only moves when the list is rebound. A tap
 * passes the cell's chapter to the dialog's click listener.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.ui.mine.dialog.DownloadPlayChapterDialog
import com.zentaro.util.UtilDisplay

class DownloadPlayChapterAdapter(val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<DownloadPlayChapterAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, since getItemCount reads it and a lateinit
     * read before assignment throws; each element becomes one cell.
     */
    lateinit var data: List<AudioChapterVO>

    /**
     * Read at tap time, so a listener set after binding still takes effect; while null, taps do
     * nothing.
     */
    var listener: DownloadPlayChapterDialog.ItemOnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_download_chapter_item, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        // The highlight applies only while playback is buffering, playing or paused; any other
        // state, or no state yet, shows every cell plainly.
        val state = mActivity.lastPlaybackState
        if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING
                    || state.state == PlaybackStateCompat.STATE_PAUSED)) {
            val audioChapterVO = mActivity.currentPlayAudioChapterVO
            if (audioChapterVO != null) {
                // Chapters are matched on a joined key of category type, book id and chapter id;
                // for example, type 1, book 5 and chapter 12 gives "1-5-12" on both sides when
                // they are the same chapter.
                val content = "${audioChapterVO.categoryType}-${audioChapterVO.bookId}-${audioChapterVO.chapterId}"
                val currentId = "${vo.categoryType}-${vo.bookId}-${vo.chapterId}"
                if (content == currentId) {
                    holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                    // The playing cell shows its position and, on a second line, the 播放中 label in
                    // the highlight color.
                    holder.tvTitle.text = "${vo.chapterPosition}\n播放中"
                } else {
                    holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                    holder.tvTitle.text = vo.chapterPosition.toString()
                }
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                holder.tvTitle.text = vo.chapterPosition.toString()
            }
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            holder.tvTitle.text = vo.chapterPosition.toString()
        }
        holder.itemView.setOnClickListener { listener?.itemClick(vo) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        internal val lineRight = itemView.findViewById<View>(R.id.line_right)
        internal val lineBottom = itemView.findViewById<View>(R.id.line_bottom)

        init {
            // The size is computed once per holder; for example, a 1080 px wide screen gives 270
            // by 270 cells.
            val width = (UtilDisplay.getScreenWidth(mActivity) / 4)
            itemView.layoutParams = RelativeLayout.LayoutParams(width, width)
        }
    }
}
