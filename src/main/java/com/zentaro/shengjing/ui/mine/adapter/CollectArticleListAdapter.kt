/*
 * Shows saved articles as rows of image, title and description, and opens the article web page
 * with the whole item when a row is tapped. Rows come from the data list, which must be assigned
 * before count or addData runs; addData only appends to it. Titles are built as styled spans: an
 * article whose date falls on today gets a "最新" tag span in front of the title, others get only
 * the title style.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.shengjing.view.ArticleTagColorSpan
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilGlide

class CollectArticleListAdapter(val mActivity: BaseActivity) : BaseCommonAdapter() {

    /**
     * lateinit, so reading it before assignment throws; count, addData and binding all depend on
     * it being set first.
     */
    lateinit var data: MutableList<ArticleListVO>

    override fun count(): Int {
        return data.size
    }

    fun addData(data: List<ArticleListVO>) {
        this.data.let {
            it.addAll(data)
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_article_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        // This local shadows the list field, so inside this method data means the single item at
        // this position.
        val data = data[position]
        holder as ItemViewHolder
        UtilGlide.loadImg(mActivity, data.articleImage, holder.ivImg)
        holder.tvDesc.text = data.articleDesc
        holder.itemView.setOnClickListener {
            val b = Bundle()
            // The item is passed as a Parcelable under "vo" for ArticleWebActivity.
            b.putParcelable("vo", data)
            mActivity.intent(ArticleWebActivity::class.java, b)
        }

        // The stored date is scaled by 1000 before UtilDate.isToday checks it.
        if (UtilDate.isToday(data.date * 1000)) {
            val tag = "最新"
            val text = tag + data.articleTitle
            val ssb = SpannableStringBuilder(text)
            // For a title "Hello" the text is "最新Hello": the tag span covers 0 to 2 and the title
            // style covers 2 to 7.
            ssb.setSpan(
                ArticleTagColorSpan(Color.parseColor("#4F5FDB"), Color.parseColor("#FFFFFF")),
                0, tag.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Same title style as the else branch: text size 50 (pixels, as TextAppearanceSpan
            // takes it) and colour #333333, with no font family and no link colour.
            ssb.setSpan(
                TextAppearanceSpan(
                    null, Typeface.NORMAL, 50,
                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                ), tag.length, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.tvTitle.text = ssb
        } else {
            val ssb = SpannableStringBuilder(data.articleTitle)
            ssb.setSpan(
                TextAppearanceSpan(
                    null, Typeface.NORMAL, 50,
                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                ), 0, data.articleTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.tvTitle.text = ssb
        }

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

}
