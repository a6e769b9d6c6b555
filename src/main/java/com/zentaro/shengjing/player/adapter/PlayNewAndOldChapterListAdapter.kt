/*
 * Renders the chapters of a book as numbered tiles and turns a tap into play or pause on the
 * hosting PlayerBaseActivity. Each bind reads the activity's lastPlaybackState and
 * currentPlayAudioChapterVO: while playback is playing, buffering or paused, the playing chapter
 * gets a status label and other chapters plain text; otherwise the play history chapter is
 * labelled. downloadMap, keyed by chapterId as text, adds a downloaded label. Chapters are matched
 * across these sources by a categoryType-bookId-chapterId string, and data must be set before
 * binding since it is lateinit.
 */
package com.zentaro.shengjing.player.adapter

import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.util.UtilDisplay

class PlayNewAndOldChapterListAdapter(private val mActivity: PlayerBaseActivity) :
    RecyclerView.Adapter<PlayNewAndOldChapterListAdapter.ItemViewHolder>() {

    lateinit var data: List<AudioChapterVO>

    private var playHistoryVO: PlayHistoryVO? = null

    /**
     * Keys are chapterId.toString(), matching the lookup in onBindViewHolder; an empty map leaves
     * every tile showing only its number unless a playback or history label applies.
     */
    var downloadMap: MutableMap<String, DownloadSjBookChapterVO> = HashMap()


    fun getPlayHistoryVO(): PlayHistoryVO? {
        return playHistoryVO
    }

    fun setPlayHistoryVO(playHistoryVO: PlayHistoryVO?) {
        this.playHistoryVO = playHistoryVO
    }

    /**
     * One listener instance is shared by all rows; it finds the tapped chapter from the view tag
     * set during binding.
     */
    private val itemOnClickListener = ItemOnClickListener()

    private inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val vo = v!!.tag as AudioChapterVO
            // Only a playing, buffering or paused state can mean the tapped chapter is already
            // loaded; any other state, or none, goes straight to play(vo).
            if (mActivity.lastPlaybackState != null && (mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED)
            ) {
                val voMediaMetadata = mActivity.lastPlaybackState!!.extras
                if (voMediaMetadata != null) {
                    // The Bundle needs this class loader to unparcel AudioChapterVO from the
                    // extras.
                    voMediaMetadata.classLoader = javaClass.classLoader

                    val playingVO =  voMediaMetadata.getParcelable<AudioChapterVO>("vo")
                    if(playingVO != null) {
                        // Keys are compared as text, for example categoryType 1, bookId 40,
                        // chapterId 3 gives "1-40-3"; a match toggles the current chapter instead
                        // of restarting it.
                        if (playingVO.categoryType.toString() + "-" + playingVO.bookId + "-" + playingVO.chapterId == vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId
                        ) {
                            mActivity.playOrPause()
                        } else {
                            mActivity.play(vo)
                        }
                    } else {
                        mActivity.play(vo)
                    }
                }else{
                    mActivity.play(vo)
                }
            } else {
                mActivity.play(vo)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_chapter_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        // Tiles are numbered from 1: position 3 gives rowNo 4, which is even, so its right divider
        // is hidden, while rowNo 3 keeps it.
        val rowNo = position + 1
        if (rowNo % 2 == 0) {
            holder.lineRight.visibility = View.GONE
        } else {
            holder.lineRight.visibility = View.VISIBLE
        }

        // Only status 4 adds the 已下载 label under the number; any other status or a missing entry
        // shows the number alone.
        val vo1 = downloadMap[vo.chapterId.toString()]
        if (vo1 != null) {
            if (vo1.status == 4) {
                holder.tvTitle.text = "$rowNo\n已下载"
            } else {
                holder.tvTitle.text = rowNo.toString()
            }
        } else {
            holder.tvTitle.text = rowNo.toString()

        }

        // An active playback state takes priority: these branches return early, so the history
        // label below is never applied while something is playing, buffering or paused.
        if (mActivity.lastPlaybackState != null) {
            val lastPlaybackState = mActivity.lastPlaybackState
            if (lastPlaybackState != null && (lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING || lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING || lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                if (mActivity.currentPlayAudioChapterVO != null) {
                    if (mActivity.currentPlayAudioChapterVO!!.categoryType.toString() + "-" + mActivity.currentPlayAudioChapterVO!!.bookId + "-" + mActivity.currentPlayAudioChapterVO!!.chapterId == vo.categoryType
                            .toString() + "-" + vo.bookId + "-" + vo.chapterId
                    ) {
                        // The playing chapter's label replaces any downloaded label set above: 播放中
                        // while playing or buffering, 暂停 when paused.
                        holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                        val playbackState = mActivity.lastPlaybackState
                        if (playbackState != null) {
                            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                                holder.tvTitle.text = "$rowNo\n播放中"
                            } else {
                                holder.tvTitle.text = "$rowNo\n暂停"
                            }
                        } else {
                            holder.tvTitle.text = "$rowNo\n暂停"
                        }

                        holder.ivSelect.visibility = View.GONE
                        holder.itemView.tag = vo
                        holder.itemView.setOnClickListener(itemOnClickListener)
                        return
                    } else {

                        holder.tvTitle.setTextColor(
                            Color.parseColor("#333333")
                        )

                        holder.ivSelect.visibility = View.GONE
                        holder.itemView.tag = vo
                        holder.itemView.setOnClickListener(itemOnClickListener)
                        return
                    }
                } else {

                    holder.tvTitle.setTextColor(
                        Color.parseColor("#333333")
                    )

                    holder.ivSelect.visibility = View.GONE
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(itemOnClickListener)
                    return
                }
            }
        }

        // Reached only when there is no playing, buffering or paused state; the last played
        // chapter is matched by chapterId alone and labelled 上次播放.
        val history = playHistoryVO
        if (history != null) {
            if (history.chapterId == vo.chapterId) {
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                holder.tvTitle.text = "$rowNo\n上次播放"
            } else {
                holder.tvTitle.setTextColor(
                    Color.parseColor("#333333")
                )
            }
        } else {
            holder.tvTitle.setTextColor(
                Color.parseColor("#333333")
            )
        }

        // Every branch ends by hiding ivSelect and attaching the tag and listener, so a recycled
        // row never keeps a stale chapter in its tag.
        holder.ivSelect.visibility = View.GONE
        holder.itemView.tag = vo
        holder.itemView.setOnClickListener(itemOnClickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        internal val lineRight: View = itemView.findViewById(R.id.line_right)
        internal val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        init {
            // Each tile is made square with a side of half the dip2px value for 151, replacing the
            // layout params set by inflation.
            val width = UtilDisplay.dip2px(mActivity, 151f) / 2
            val params1 = RelativeLayout.LayoutParams(width, width)

            itemView.layoutParams = params1
        }
    }
}
