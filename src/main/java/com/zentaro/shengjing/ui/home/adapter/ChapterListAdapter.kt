/*
 * Draws the chapters of the selected book as a two-column grid of numbered square cells, one cell
 * per chapter up to the book's count. The cell matching chapterPosition is marked as being read
 * only when the selected book's id equals historyBookId. Tapping a cell builds a history record
 * for that book and chapter and passes it to listener.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO

class ChapterListAdapter : RecyclerView.Adapter<ChapterListAdapter.ItemViewHolder>() {

    var selectBookVO: BookVO? = null
    /**
     * Must be set before cells are created, because each holder sizes itself from it once, at
     * construction.
     */
    var width = 0
    var historyBookId = -1
    /**
     * A 1-based chapter number compared with position + 1; the default -1 matches no cell.
     */
    var chapterPosition = -1

    interface ChapterOnClickListener {
        fun onClick(historyVO: ContentHistoryVO)
    }

    var listener: ChapterOnClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_content_chapter_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Positions start at 0 and count is the chapter number shown, so position 0 shows chapter
        // 1.
        val count = position + 1
        // Odd chapters sit in the left column and keep the right divider; even ones, such as
        // chapter 2, sit on the right and hide it.
        if (count % 2 == 0) {
            holder.lineRight.visibility = View.GONE
        } else {
            holder.lineRight.visibility = View.VISIBLE
        }

        if (count == chapterPosition) {
            // Both the chapter and the book must match. The same chapter number in another book
            // stays plain.
            if (selectBookVO!!.bookId == historyBookId) {
                holder.tvTitle.setTextColor(Color.parseColor("#ff6145"))
                holder.tvTitle.text = "$count\n阅读中"
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                holder.tvTitle.text = count.toString()
            }
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            holder.tvTitle.text = count.toString()
        }

        holder.itemView.setOnClickListener {
            selectBookVO?.let {
                // The last argument is the 1-based chapter number; the other fields are copied
                // from the selected book.
                val historyVO = ContentHistoryVO(
                    0,
                    it.versionId,
                    it.bookId,
                    it.position,
                    it.bookTitle,
                    it.bookType,
                    position + 1
                )
                listener?.onClick(historyVO)
            }

        }

    }

    override fun getItemCount(): Int {
        // With no selected book the grid is empty, so the binding code above is not reached.
        return selectBookVO?.count ?: 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        internal val lineRight: View = itemView.findViewById(R.id.line_right)

        init {
            // Square cells, two per row
            val w = width - 2
            // For a width of 302, w is 300 and each cell is 150 by 150; for an odd w, integer
            // division drops the spare pixel.
            val juli = w / 2
            itemView.layoutParams = RelativeLayout.LayoutParams(juli, juli)
        }
    }

}
