/*
 * Lists ExplanationBookVO entries as one text row each. On tap, it passes
 * ExplanationContentActivity and a Bundle holding the entry's id under explanationBookId and its
 * bookTitle under title to mActivity.intent. data is lateinit and must be set before the
 * RecyclerView asks for the item count.
 */
package com.zentaro.shengjing.ui.explanation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ExplanationBookVO
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity

class ExplanationBookListAdapter(val mActivity: BaseActivity) : RecyclerView.Adapter<ExplanationBookListAdapter.ItemViewHolder>() {

    /**
     * Read by position on each bind. After replacing or changing it, the adapter has to be
     * notified before rows redraw.
     */
    lateinit var data: List<ExplanationBookVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_explanation_book_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.bookTitle

        // Reattached on each bind, so a recycled row acts on the book it now shows rather than the
        // one it held before.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("explanationBookId", vo.id)
            bundle.putString("title", vo.bookTitle)
            mActivity.intent(ExplanationContentActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }
}
