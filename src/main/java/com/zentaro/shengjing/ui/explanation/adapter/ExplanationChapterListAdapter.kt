/*
 * Fills a chapter list with ExplanationContentVO titles. On tap, it calls two methods on the
 * owning ExplanationContentActivity: closeDrawerLayout first, then loadUrl with the tapped entry.
 * Because the constructor demands that exact activity type, this adapter can only be used from
 * that screen.
 */
package com.zentaro.shengjing.ui.explanation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity

/**
 * 圣经对应的章节列表
 */
class ExplanationChapterListAdapter(val mActivity: ExplanationContentActivity) : RecyclerView.Adapter<ExplanationChapterListAdapter.ItemViewHolder>() {

    /**
     * As a lateinit property, it must be assigned before the list is laid out, or getItemCount
     * throws.
     */
    lateinit var data: List<ExplanationContentVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_explanation_chapter_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.title

        holder.itemView.setOnClickListener {
            // The drawer is closed before loading starts. loadUrl receives the whole entry, not
            // just its title, so anything beyond the title comes from vo.
            mActivity.closeDrawerLayout()
            mActivity.loadUrl(vo)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }
}
