/*
 * Shows a list of books by Chinese title, marking the selected book with a white background and
 * the book from the play history with a highlight text color. A tap makes the tapped book the
 * selection, redraws every row, then notifies changeCallBackListener. data and
 * selectSjAudioBookListVO must be assigned before the list binds, since both are lateinit and read
 * on every bind.
 */
package com.zentaro.shengjing.player.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO

class PlayNewAndOldBookListAdapter: RecyclerView.Adapter<PlayNewAndOldBookListAdapter.ItemViewHolder>() {

    lateinit var data: List<AudioSjBookListVO>

    lateinit var selectSjAudioBookListVO: AudioSjBookListVO

    private var playHistoryVO: PlayHistoryVO? = null


    var changeCallBackListener:BookChangeCallBackListener? = null

    fun getPlayHistoryVO(): PlayHistoryVO? {
        return playHistoryVO
    }

    fun setPlayHistoryVO(playHistoryVO: PlayHistoryVO?) {
        this.playHistoryVO = playHistoryVO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_book_item, parent, false))
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val vo = data[position]
        holder.tvTitle.text = vo.bookChinese

        // Selection is matched by bookId, not by object identity, so a different AudioSjBookListVO
        // with the same bookId still shows as selected.
        if (selectSjAudioBookListVO.bookId == vo.bookId) {
            holder.tvTitle.setBackgroundColor(Color.WHITE)
        } else {
            holder.tvTitle.setBackgroundColor(Color.parseColor("#fff1f3f7"))
        }


        holder.itemView.setOnClickListener {
            selectSjAudioBookListVO = vo
            // Redrawing all rows is what clears the white background from the previously selected
            // row.
            notifyDataSetChanged()
            if (changeCallBackListener != null) {
            changeCallBackListener!!.change(vo)
            }
        }

        // The color is reset on every bind because row views are recycled and may still carry the
        // history highlight from another book.
        holder.tvTitle.setTextColor(Color.parseColor("#333333"))

        playHistoryVO?.let {
            if (it.bookId == vo.bookId) {
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
            }
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    interface BookChangeCallBackListener {
        fun change(vo: AudioSjBookListVO)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)


    }

}
