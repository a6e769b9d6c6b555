/*
 * Shows the downloaded chapters of a book that has no month grouping, followed by one trailing
 * footer row. Each row highlights the chapter that the hosting PlayerBaseActivity is currently
 * paused on, playing or buffering. It switches between a delete icon and a selection checkbox
 * through showModel. Tapping a row asks the activity to play that chapter. Deletion goes out
 * through deleteCallBackListener, and selection lives in selectData and is reported through
 * callBackListener. As in the month adapter, data must be set before layout, and the caller must
 * refresh after allSelect or allUnSelect.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.listener.CallBackListener

/**
 * The activity supplies the current playback state and current chapter, and also performs playback
 * when a row is tapped.
 */
class DownloadCategoryChapterNoMonthAdapter (val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ITEM_CONTENT = 1
    private val ITEM_FOOTER = 2

    /**
     * Any value other than 1 behaves as edit mode.
     */
    var showModel = 1   //1:普通模式，显示删除按钮   2:编辑模式，显示单选按钮

    /**
     * This must be assigned before RecyclerView asks for getItemCount, or the lateinit access
     * throws.
     */
    lateinit var data : List<AudioChapterVO>

    /**
     * These are the chapters checked in edit mode, and membership uses the VO's equality.
     */
    val selectData = mutableListOf<AudioChapterVO>()

    var deleteCallBackListener: DeleteCallBackListener? = null
    var callBackListener: CallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        // Any view type other than ITEM_CONTENT gets the footer layout.
        if (viewType == ITEM_CONTENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_download_list_item,parent,false)
            viewHolder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_download_list_footer,parent,false)
            viewHolder = FooterViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_CONTENT) {
            val vo = data[position]
            holder as ItemViewHolder
            holder.tvTitle.text = vo.chapterTitle
            // The title colour must be set on every bind, because recycled holders would otherwise
            // keep a previous row's highlight.
            val lastPlaybackState = mActivity.lastPlaybackState
            if (null != lastPlaybackState) {
                // Stopped, error or other states fall through to the default colour, even if a
                // current chapter is set.
                if (lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING || lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING) {
                    mActivity.currentPlayAudioChapterVO?.let { currentPlayAudioChapterVO ->
                        val currentAudioMediaId =
                            "${currentPlayAudioChapterVO.categoryType}-${currentPlayAudioChapterVO.bookId}-${currentPlayAudioChapterVO.chapterId}"
                        val mediaId = "${vo.categoryType}-${vo.bookId}-${vo.chapterId}"
                        if(TextUtils.equals(currentAudioMediaId, mediaId)) {
                            holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                        } else {
                            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                        }
                    } ?: kotlin.run {
                        holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                    }
                } else {
                    holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                }
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            }
            if (showModel == 1) {
                holder.ivDelete.visibility = View.VISIBLE
                holder.ivDelete.setOnClickListener {
                    // The adapter leaves data unchanged; the listener is expected to remove the
                    // chapter before the refresh.
                    deleteCallBackListener?.delete(vo)
                    notifyDataSetChanged()
                }
                holder.ivSelect.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            } else {
                holder.ivDelete.visibility = View.GONE
                holder.ivSelect.visibility = View.VISIBLE
                if (selectData.contains(vo)) {
                    holder.ivSelect.setImageResource(R.mipmap.check_select)
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                }
                // Toggling adds or removes the chapter, lets the listener update its selection UI,
                // then redraws every checkbox.
                holder.ivSelect.setOnClickListener {
                    if (!selectData.contains(vo)) {
                        selectData.add(vo)
                    } else {
                        selectData.remove(vo)
                    }
                    callBackListener?.callBack()
                    notifyDataSetChanged()
                }
            }
            // This is set in both modes, so a row tap always starts playback of that chapter.
            holder.itemView.setOnClickListener {
                mActivity.play(vo)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the last chapter is the footer. For example, 4 chapters give 5
        // rows, and position 4 is the footer.
        return if (position == data.size) ITEM_FOOTER else ITEM_CONTENT
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * The adapter is not notified here; the caller must refresh it to show the checks.
     */
    fun allSelect() {
        selectData.clear()
        for (vo in data) {
            selectData.add(vo)
        }
    }

    fun allUnSelect() {
        selectData.clear()
    }

    inner class ItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle : TextView = itemView.findViewById(R.id.tv_title)
        internal val ivDelete : ImageView = itemView.findViewById(R.id.iv_delete)
        internal val ivSelect : ImageView = itemView.findViewById(R.id.iv_select)
    }

    inner class FooterViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)

    interface DeleteCallBackListener {
        fun delete(vo: AudioChapterVO)
    }
}
