/*
 * Paged list of saved explanation chapters, where each row shows the book and chapter titles and
 * opens that chapter's explanation content when tapped. Items arrive through PagingDataAdapter,
 * which uses diffCallback to match rows between old and new pages so unchanged rows are not
 * rebound.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.CollectExplanationListVO
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity

class CollectExplanationListAdapter(val mActivity: BaseActivity) : PagingDataAdapter<CollectExplanationListVO, CollectExplanationListAdapter.ItemViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a placeholder; the titles are then cleared and no new click
        // listener is attached.
        val item = getItem(position)
        holder.tvBookTitle.text = item?.bookTitle
        holder.tvChapterTitle.text = item?.chapterTitle
        item?.let {
            holder.itemView.setOnClickListener {
                val b = Bundle()
                // The book and chapter ids plus the book title go into the Bundle under these keys
                // for ExplanationContentActivity.
                b.putInt("explanationBookId", item.bookId)
                b.putInt("explanationChapterId", item.chapterId)
                b.putString("title", item.bookTitle)
                mActivity.intent(ExplanationContentActivity::class.java, b)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_collect_explanation_list_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        val tvChapterTitle: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }

    companion object {
        /**
         * Kept in the companion so it already exists when the superclass constructor needs it.
         */
        val diffCallback: DiffUtil.ItemCallback<CollectExplanationListVO> = object : DiffUtil.ItemCallback<CollectExplanationListVO>() {
            override fun areItemsTheSame(oldItem: CollectExplanationListVO, newItem: CollectExplanationListVO): Boolean {
                // Rows count as the same item when their id matches; their contents are then
                // compared with ==, which calls the class's equals.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CollectExplanationListVO, newItem: CollectExplanationListVO): Boolean {
                return oldItem == newItem
            }
        }
    }
}
