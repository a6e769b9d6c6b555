/*
 * Binds a list of article records to RecyclerView rows, each showing an image, a description and a
 * styled title. onCreateViewHolder inflates the row layout, and ItemViewHolder caches its three
 * views. onBindViewHolder then fills those views from data at the row's position. Articles whose
 * date falls on today get a two-character tag prefix drawn by ArticleTagColorSpan. Tapping a row
 * opens ArticleWebActivity with the record passed in a Bundle.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.shengjing.view.ArticleTagColorSpan
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilGlide

class GospelArticleAdapter(val mActivity: BaseActivity) :
    RecyclerView.Adapter<GospelArticleAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the adapter is laid out, because getItemCount reads it and reading
     * an unset lateinit throws UninitializedPropertyAccessException. Replacing it is not observed,
     * so callers must notify the adapter themselves.
     */
    lateinit var data: List<ArticleListVO>

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        UtilGlide.loadImg(mActivity, vo.articleImage, holder.ivImg)
        holder.tvDesc.text = vo.articleDesc
        // The stored date is multiplied by 1000 before UtilDate.isToday checks it; only a true
        // result adds the tag prefix.
        if (UtilDate.isToday(vo.date * 1000)) {// 是最新的文章
            // The prefix is exactly two characters, so the tag span ends at 2 and the title span
            // starts there. For example, a 10-character title gives a 12-character string, with
            // the tag over 0–2 and the title over 2–12.
            val contentStr = "最新${vo.articleTitle}"
            val spannableStringBuilder = SpannableStringBuilder(contentStr)
            spannableStringBuilder.setSpan(ArticleTagColorSpan(
                Color.parseColor("#4F5FDB"), Color.parseColor("#FFFFFF")
            ), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // Sets the title to normal style, size 50 px and a fixed color. EXCLUSIVE_INCLUSIVE
            // lets any text appended at the end inherit this span.
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(
                    null, Typeface.NORMAL, 50, ColorStateList.valueOf(
                        Color.parseColor("#333333")
                    ), null
                ), 2, contentStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.tvTitle.text = spannableStringBuilder
        } else {
            // Titles not dated today get the same appearance over the whole string and no tag. An
            // empty title gives a zero-length span.
            val spannableStringBuilder = SpannableStringBuilder(vo.articleTitle)
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(
                    null, Typeface.NORMAL, 50, ColorStateList.valueOf(
                        Color.parseColor("#333333")
                    ), null
                ), 0, vo.articleTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.tvTitle.text = spannableStringBuilder
        }
        // The listener is replaced on every bind, so a recycled row opens the article now bound to
        // it rather than the one it showed before.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("vo", vo)
            mActivity.intent(ArticleWebActivity::class.java, bundle)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_gospel_article_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each child view is looked up once per inflated row, so binding never searches the view
         * tree again.
         */
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)

    }

}
