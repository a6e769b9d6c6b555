/*
 * Lists books as a column of titles. The selected book gets a white background, and the book in
 * the reading history gets an accent text color. Tapping a row selects that book, redraws every
 * row and passes the book to changeCallBackListener.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO

class BookListAdapter : RecyclerView.Adapter<BookListAdapter.ItemViewHolder>() {
    /**
     * data and selectBookVO must both be set before the first bind, or reading the lateinit
     * property throws.
     */
    lateinit var data: List<BookVO>
    lateinit var selectBookVO: BookVO
    var historyVO: ContentHistoryVO? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_book_item, parent, false)
        return ItemViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bookVO = data[position]

        holder.tvTitle.text = bookVO.bookDesc

        // Selection is matched by bookId, not by object identity.
        if (selectBookVO.bookId == bookVO.bookId) {
            holder.tvTitle.setBackgroundColor(Color.WHITE)
        } else {
            holder.tvTitle.setBackgroundColor(Color.parseColor("#fff1f3f7"))
        }

        // With no history, or a history for another book, the text returns to dark grey. Both
        // branches set a color because a recycled view keeps its last one.
        historyVO?.let {
            if (it.bookId == bookVO.bookId) {
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            }
        } ?: run {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }

        holder.itemView.setOnClickListener {
            selectBookVO = bookVO
            // A full refresh is needed because the row that was selected before, at a position not
            // tracked here, must lose its white background.
            notifyDataSetChanged()
            changeCallBackListener?.change(bookVO)
        }


    }

    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    }

    interface BookChangeCallBackListener {
        fun change(bookVO: BookVO)
    }

    var changeCallBackListener: BookChangeCallBackListener? = null

}
