/*
 * Shows paged notices, one row each with title, content and creation date. Rows come from
 * PagingData, and POST_COMPARATOR lets the Paging library tell which rows changed between pages or
 * refreshes.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.NoticeListVO

class MessageAdapter : PagingDataAdapter<NoticeListVO, MessageAdapter.ItemViewHolder>(POST_COMPARATOR) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet; the safe calls then
        // give the three fields null text.
        val item = getItem(position)
        holder.tvTitle.text = item?.noticeTitle
        holder.tvContent.text = item?.noticeContent
        holder.tvTime.text = item?.createDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_message_item, parent, false))
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        internal val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
        internal val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
    }

    companion object {
        private val PAYLOAD_SCORE = Any()
        /**
         * Rows count as the same notice when their ids match. They are redrawn only when the items
         * are not equal as a whole.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<NoticeListVO>() {
            override fun areContentsTheSame(oldItem: NoticeListVO, newItem: NoticeListVO): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: NoticeListVO, newItem: NoticeListVO): Boolean =
                oldItem.id == newItem.id
        }
    }
}
