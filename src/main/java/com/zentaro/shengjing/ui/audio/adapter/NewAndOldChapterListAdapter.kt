/*
 * Shows a book's audio chapters as numbered square cells in rows of three, followed by one footer
 * cell, in a mode chosen by showModel. In mode 1 each cell's label and colour reflect its download
 * status, the chapter the host activity is playing, and the last-played chapter in playHistoryVO,
 * and a tap opens PlayerActivity. In any other mode each cell shows a selection icon, a tap
 * toggles the chapter in selectData and fires callBackListener, and allSelect and allUnSelect
 * change the selection in bulk. The owner assigns data, downloadMap and the other fields before
 * binding, and refreshes the adapter after changing them.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.graphics.Color
import android.os.Bundle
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
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilIntent

/**
 * mActivity supplies the playback state, the current chapter, and the context used to size cells
 * and start the player.
 */
class NewAndOldChapterListAdapter(private val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for a count, because reading an unset lateinit
     * var throws UninitializedPropertyAccessException. An empty list still yields one item, the
     * footer.
     */
    lateinit var data: List<AudioChapterVO>

    /**
     * onCreateViewHolder compares the view type with the literal 1, so CONTENT_ITEM must keep that
     * value.
     */
    private val CONTENT_ITEM = 1
    private val FOOTER_ITEM = 2

    /**
     * 1 selects browse mode in onBindViewHolder, and every other value is treated as selection
     * mode.
     */
    var showModel = 1

    /**
     * Keyed by chapterId as a string, so lookups use vo.chapterId.toString(). A chapter with no
     * entry is treated as having no download record.
     */
    var downloadMap: MutableMap<String, DownloadSjBookChapterVO> = HashMap()

    /**
     * Membership is tested with contains and remove, so it depends on how AudioChapterVO defines
     * equality.
     */
    var selectData: MutableList<AudioChapterVO> = mutableListOf()

    var selectSjAudioBookListVO: AudioSjBookListVO? = null

    /**
     * Only its chapterId is compared during binding, so the last-played mark can land on a chapter
     * with the same id in another book or category.
     */
    var playHistoryVO: PlayHistoryVO? = null

    /**
     * Called after each tap in selection mode so the owner can react to the new contents of
     * selectData.
     */
    var callBackListener: CallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Content cells and the footer inflate different layouts, and this test uses 1, the value
        // of CONTENT_ITEM.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_chapter_item, parent, false)
            holder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_new_and_old_chapter_footer, parent, false)
            holder = FooterViewHolder(view)
        }
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == CONTENT_ITEM) {
            val holder = holder as ItemViewHolder
            // The footer's position equals data.size, so for content cells this index is always
            // inside data.
            val vo = data[position]
            val pos = position + 1
            // Cells are numbered from 1, and every third cell ends a row, so its right divider is
            // hidden. For example, position 5 gives pos 6, and that cell has no divider.
            if (pos % 3 == 0) {
                holder.lineRight.visibility = View.GONE
            } else {
                holder.lineRight.visibility = View.VISIBLE
            }
            if (showModel == 1) {
                holder.ivSelect.visibility = View.GONE

                holder.itemView.tag = vo
                holder.itemView.setOnClickListener(itemOnClickListener)

                // Status 4 adds a second line under the number. Any other status, or no entry at
                // all, shows the number alone. The branches below each set text or colour because
                // views are recycled.
                val downloadVO = downloadMap[vo.chapterId.toString()]
                if (downloadVO != null) {
                    if (downloadVO.status == 4) {
                        holder.tvTitle.text = pos.toString() + "\n已下载"
                    } else {
                        holder.tvTitle.text = pos.toString()
                    }
                } else {
                    holder.tvTitle.text = pos.toString()
                }


                // Playing, paused and buffering all count as an active session. In that case the
                // chapter to highlight is the activity's currentPlayAudioChapterVO.
                if (mActivity.lastPlaybackState != null && (mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING)) {

                    val chapterVO = mActivity.currentPlayAudioChapterVO
                    if (chapterVO != null) {
                        // Chapters match only when category, book and chapter all agree, for
                        // example "1-40-3". The playing label then replaces any download line.
                        val checkData1 = chapterVO.categoryType.toString() + "-" + chapterVO.bookId + "-" + chapterVO.chapterId
                        val checkData2 = vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId
                        if (checkData1 == checkData2) {
                            holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                            holder.tvTitle.text = pos.toString() + "\n播放中"
                            return
                        } else {
                            // If the cell is not the playing chapter, it may still carry the
                            // last-played mark. Otherwise the default colour is restored and the
                            // text keeps the download-based label set above.
                            if (playHistoryVO != null) {
                                if (playHistoryVO!!.chapterId == vo.chapterId) {
                                    holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                                    holder.tvTitle.text = pos.toString() + "\n上次播放"
                                    return
                                }
                            }
                            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                            return
                        }
                    } else {
                        // No current chapter is known, so only the last-played mark can apply.
                        if (playHistoryVO != null) {
                            if (playHistoryVO!!.chapterId == vo.chapterId) {
                                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                                holder.tvTitle.text = pos.toString() + "\n上次播放"
                                return
                            }
                        }
                        holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                        return
                    }
                } else {
                    // With no active session, the same last-played check decides the label and
                    // colour.
                    if (playHistoryVO != null) {
                        if (playHistoryVO!!.chapterId == vo.chapterId) {
                            holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                            holder.tvTitle.text = pos.toString() + "\n上次播放"
                            return
                        }
                    }
                    holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                }
            } else {
                // In selection mode the cell shows only the number in the default colour. The icon
                // and click behaviour then depend on the download status.
                holder.ivSelect.visibility = View.VISIBLE
                holder.tvTitle.text = pos.toString()
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                val downloadVO = downloadMap[vo.chapterId.toString()]
                if (downloadVO != null) {
                    // Statuses 0 and 5, and any status not listed, stay selectable. Statuses 1, 2
                    // and 4 get the no-select icon, and their click listener is cleared so the
                    // cell ignores taps.
                    when (downloadVO.status) {
                        0 -> {
                            holder.itemView.tag = vo
                            holder.itemView.setOnClickListener(selectItemOnClickListener)
                            holder.ivSelect.setImageResource(if (selectData.contains(vo)) R.mipmap.sj_audio_book_chapter_select else R.mipmap.sj_audio_book_chapter_unselect)
                        }
                        1,
                        2,
                        4 -> {
                            holder.itemView.setOnClickListener(null)
                            holder.ivSelect.setImageResource(R.mipmap.sj_audio_book_chapter_noselect)
                        }
                        5 -> {
                            holder.itemView.tag = vo
                            holder.itemView.setOnClickListener(selectItemOnClickListener)
                            holder.ivSelect.setImageResource(if (selectData.contains(vo)) R.mipmap.sj_audio_book_chapter_select else R.mipmap.sj_audio_book_chapter_unselect)
                        }
                        else -> {
                            holder.itemView.tag = vo
                            holder.itemView.setOnClickListener(selectItemOnClickListener)
                            holder.ivSelect.setImageResource(if (selectData.contains(vo)) R.mipmap.sj_audio_book_chapter_select else R.mipmap.sj_audio_book_chapter_unselect)
                        }
                    }
                } else {
                    // Chapters with no download entry are always selectable.
                    if (selectData.contains(vo)) {
                        holder.ivSelect.setImageResource(R.mipmap.sj_audio_book_chapter_select)
                    } else {
                        holder.ivSelect.setImageResource(R.mipmap.sj_audio_book_chapter_unselect)
                    }
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(selectItemOnClickListener)
                }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // The single footer sits one slot after the last chapter.
        return if (position == data.size) {
            FOOTER_ITEM
        } else {
            CONTENT_ITEM
        }
    }

    override fun getItemCount(): Int {
        // The extra slot holds the footer.
        return data.size + 1
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val lineRight: View = itemView.findViewById(R.id.line_right)
        internal val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        init {
            // Cells are square, each side a third of the screen width less 132 dp. For example, on
            // a 1080 px screen where dip2px returns 396, each side is (1080 - 396) / 3 = 228 px.
            val width = (UtilDisplay.getScreenWidth(mActivity) - UtilDisplay.dip2px(mActivity, 132f)) / 3
            val params = RelativeLayout.LayoutParams(width, width)
            itemView.layoutParams = params
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * One instance serves every selectable cell, and the chapter is read from the tag set during
     * binding.
     */
    private val selectItemOnClickListener = SelectItemOnClickListener()

    private inner class SelectItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // onBindViewHolder sets the tag before attaching this listener, so the cast finds an
            // AudioChapterVO.
            val vo = v!!.tag as AudioChapterVO
            if (selectData.contains(vo)) {
                selectData.remove(vo)
            } else {
                selectData.add(vo)
            }
            // Every cell is redrawn so its icon matches selectData, and then the owner is told.
            notifyDataSetChanged()
            callBackListener?.callBack()
        }
    }

    /**
     * Adds each chapter that has no downloadMap entry, whatever that entry's status, and skips
     * chapters already selected so none is added twice. Neither bulk method refreshes the adapter
     * or calls callBackListener, so cells change only on the next refresh.
     */
    fun allSelect() {
        for (vo in data) {
            val downloadVO = downloadMap[vo.chapterId.toString()]
            if (downloadVO != null) {
                continue
            }
            if (!selectData.contains(vo)) {
                selectData.add(vo)
            }
        }
    }

    /**
     * Removes only this adapter's chapters from selectData, so entries for other chapters remain.
     */
    fun allUnSelect() {
        for (vo in data) {
            if (selectData.contains(vo)) {
                selectData.remove(vo)
            }
        }
    }

    private val itemOnClickListener = ItemOnClickListener()

    /**
     * Every branch opens PlayerActivity with the chapter's book, category, version and position.
     * Only the isPlay flag differs between branches.
     */
    private inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val vo = v!!.tag as AudioChapterVO
            // During an active session, the playing chapter is read from the playback state's
            // extras under "vo", not from currentPlayAudioChapterVO as in binding.
            if (mActivity.lastPlaybackState != null && (mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED)) {
                val metaExtras = mActivity.lastPlaybackState!!.extras
                if (metaExtras != null) {
                    // The Bundle needs the app's class loader to unmarshal the AudioChapterVO
                    // parcelable. Without it, getParcelable can fail with a class-not-found error.
                    metaExtras.classLoader = javaClass.classLoader
                    val playingVO = metaExtras.getParcelable<AudioChapterVO>("vo")
                    // If the extras carry no "vo", checkData1 is null and the tapped chapter is
                    // opened and played.
                    val checkData1 = playingVO?.let { it.categoryType.toString() + "-" + it.bookId + "-" + it.chapterId }
                    val checkData2 = vo.categoryType.toString() + "-" + vo.bookId + "-" + vo.chapterId
                    // Tapping the chapter already loaded opens the player with isPlay false, so
                    // playback is left as it is. Any other chapter is sent with isPlay true.
                    if (checkData1 == checkData2) {
                        val bundle = Bundle()
                        bundle.putInt("bookId", vo.bookId)
                        bundle.putInt("categoryType", vo.categoryType)
                        bundle.putInt("versionId", vo.versionId)
                        bundle.putInt("chapterPosition", vo.chapterPosition)
                        bundle.putBoolean("isPlay", false)
                        UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("bookId", vo.bookId)
                        bundle.putInt("categoryType", vo.categoryType)
                        bundle.putInt("versionId", vo.versionId)
                        bundle.putInt("chapterPosition", vo.chapterPosition)
                        bundle.putBoolean("isPlay", true)
                        UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
                    }
                } else {
                    // The playback state has no extras, so the tapped chapter is opened and
                    // played.
                    val bundle = Bundle()
                    bundle.putInt("bookId", vo.bookId)
                    bundle.putInt("categoryType", vo.categoryType)
                    bundle.putInt("versionId", vo.versionId)
                    bundle.putInt("chapterPosition", vo.chapterPosition)
                    bundle.putBoolean("isPlay", true)
                    UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
                }
            } else {
                // With no active session, the tapped chapter is opened and played.
                val bundle = Bundle()
                bundle.putInt("bookId", vo.bookId)
                bundle.putInt("categoryType", vo.categoryType)
                bundle.putInt("versionId", vo.versionId)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putBoolean("isPlay", true)
                UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
            }

        }
    }

}
