/*
 * Lists search hits as a title line of book, chapter and verse numbers above the verse text, with
 * matches of currentSearchKey tinted. Taps hand the bound SearchListVO to itemOnClickListener.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.SearchListVO

import java.util.regex.Pattern

class SearchContentAdapter : RecyclerView.Adapter<SearchContentAdapter.ItemViewHolder>() {

    var data: List<SearchListVO>? = null
    var itemOnClickListener: ItemOnClickListener? = null
    var currentSearchKey: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_search_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null data list shows as empty rather than failing.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        // For book title X, chapter 3 and verse 16 the title reads X 3:16.
        holder.tvTitle.text = vo.bookTitle + " " + vo.chapterPosition + ":" + vo.contentPosition
        // isEmpty covers both null and the empty string, so the non-null assertion below is only
        // reached with a key present.
        if (TextUtils.isEmpty(currentSearchKey)) {
            holder.tvDesc.text = vo.content
        } else {
            holder.tvDesc.text = matchSearchText(vo.content, currentSearchKey!!)
        }
        holder.itemView.setOnClickListener {
            itemOnClickListener?.click(vo)
        }
    }

    // Highlights every case-insensitive occurrence of the search key
    private fun matchSearchText(text: String, keyWord: String): SpannableString {
        val sp = SpannableString(text)
        // Pattern.quote makes the key match literally, so characters such as . or ( in the key are
        // not read as regex syntax.
        val pattern = Pattern.compile(Pattern.quote(keyWord), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(sp)
        val color = Color.parseColor("#ff6145")
        // Each find resumes after the previous match, so non-overlapping hits each get their own
        // span; the key lord in The Lord spans offsets 4 to 8.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            sp.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return sp
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    interface ItemOnClickListener {
        fun click(vo: SearchListVO)
    }
}
