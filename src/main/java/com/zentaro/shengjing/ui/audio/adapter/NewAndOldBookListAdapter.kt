/*
 * Lists books with one footer row after them. The selected book gets a white background and the
 * book in playHistoryVO gets a highlight text colour. data and selectSjAudioBookListVO are
 * lateinit, so both must be assigned before the list is measured or bound. Tapping a row makes it
 * the selection, redraws every row and then calls changeCallBackListener.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO

class NewAndOldBookListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val CONTENT_ITEM = 1
    private val FOOTER_ITEM = 2

    lateinit var data: List<AudioSjBookListVO>

    /**
     * Matched by bookId, not by object identity, so a different instance with the same id still
     * shows as selected.
     */
    lateinit var selectSjAudioBookListVO: AudioSjBookListVO

    var playHistoryVO: PlayHistoryVO? = null

    var changeCallBackListener: BookChangeCallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CONTENT_ITEM) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.recycler_book_item, parent, false)
            ItemViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.recycler_new_and_old_book_footer, parent, false)
            FooterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == CONTENT_ITEM) {
            val vo = data[position]
            holder as ItemViewHolder
            holder.tvTitle.text = vo.bookChinese
            if (selectSjAudioBookListVO.bookId == vo.bookId) {
                holder.tvTitle.setBackgroundColor(Color.WHITE)
            } else {
                holder.tvTitle.setBackgroundColor(Color.parseColor("#fff1f3f7"))
            }
            holder.itemView.setOnClickListener {
                // The selection is updated before the refresh so rebinding shows it. A full
                // refresh is used because the previously selected row must also lose its white
                // background.
                selectSjAudioBookListVO = vo
                notifyDataSetChanged()
                changeCallBackListener?.change(vo)
            }

            // Recycled holders may keep the highlight colour, so the default is set first and then
            // overridden for the played book. A book can be both selected and played.
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            if (playHistoryVO != null && playHistoryVO!!.bookId == vo.bookId) {
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is always data.size + 1. For example, 5 books give 6 positions: 0–4 are books
        // and 5 is the footer. An empty list gives only the footer at position 0.
        return if (data.isNotEmpty()) data.size + 1 else 1
    }

    // The last position is always the footer
    override fun getItemViewType(position: Int): Int {
        // Every other position is used as an index into data, which fits getItemCount.
        return if (position == data.size) {
            FOOTER_ITEM
        } else {
            CONTENT_ITEM
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Called after the adapter has already stored the new selection and asked for a redraw.
     */
    interface BookChangeCallBackListener {
        fun change(vo: AudioSjBookListVO)
    }
}
