/*
 * Shows paged articles as rows with an image, title and description, and opens the article's web
 * screen when a row is tapped. The paging library supplies items through getItem. Each holder
 * looks up its three views once, so binding only sets content. The comparator lets paging diffs
 * match rows by id.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.util.UtilGlide

class ArticleAdapter(val mActivity: BaseActivity) :
    PagingDataAdapter<ArticleListVO, ArticleAdapter.ItemViewHolder>(POST_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_article_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)!!
        UtilGlide.loadImg(mActivity, item.articleImage, holder.ivImg)
        holder.tvTitle.text = item.articleTitle
        holder.tvDesc.text = item.articleDesc
        // Each bind sets a new listener holding that position's item, so a recycled row never
        // opens an earlier article. The item is passed as a parcelable under the key vo.
        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                putParcelable("vo", item)
            }
            mActivity.intent(ArticleWebActivity::class.java, bundle)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    companion object {
        private val PAYLOAD_SCORE = Any()
        /**
         * Rows are matched by id first, then compared with equals. An article whose id stays the
         * same but whose equals result changes is rebound in place, not removed and re-added.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<ArticleListVO>() {
            override fun areContentsTheSame(oldItem: ArticleListVO, newItem: ArticleListVO): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ArticleListVO, newItem: ArticleListVO): Boolean =
                oldItem.id == newItem.id
        }
    }
}
