/*
 * Shows the SjVersionVO entries as a list of titles, marking the one whose id equals
 * currentVersionId with the selected background and white text. A tap only reports the version to
 * listener; the adapter never changes currentVersionId itself, so the caller must update it and
 * refresh the list for the highlight to move.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.ui.home.dialog.SearchSjVersionChangeDialog

class SearchSelectSjVersionAdapter :
    RecyclerView.Adapter<SearchSelectSjVersionAdapter.ItemViewHolder>() {

    /**
     * Must be set before layout, since getItemCount reads it.
     */
    lateinit var data: List<SjVersionVO>
    var currentVersionId = 2
    var listener: SearchSjVersionChangeDialog.VersionOnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_sj_version_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.versionTitle
        // Both branches set background and colour so a recycled row never keeps the previous row's
        // highlight.
        if (vo.id == currentVersionId) {
            holder.tvTitle.setBackgroundResource(R.drawable.version_select)
            holder.tvTitle.setTextColor(Color.WHITE)
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.version_unselect)
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }
        holder.tvTitle.setOnClickListener {
            listener?.versionClick(vo)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

}
