/*
 * Shows each SjVersionVO title as a tappable chip and highlights the chip whose id equals
 * currentVersionId. Taps go to a SelectSjVersionDialog.VersionOnClickListener as the bare version
 * id. The adapter never changes currentVersionId itself, so the highlight only moves when the
 * caller updates that field and notifies the adapter.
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
import com.zentaro.shengjing.ui.home.dialog.SelectSjVersionDialog

class SelectSjVersionAdapter : RecyclerView.Adapter<SelectSjVersionAdapter.ItemViewHolder>() {

    /**
     * Compared with each item's id during binding, and starts at 2 until the caller assigns
     * another id; if no item carries this id, every chip is drawn unselected.
     */
    var currentVersionId = 2

    /**
     * Must be assigned before the RecyclerView first asks for getItemCount, or the lateinit access
     * throws.
     */
    lateinit var data: List<SjVersionVO>

    var listener: SelectSjVersionDialog.VersionOnClickListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_sj_version_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val vo = data[position]

        holder.tvTitle.text = vo.versionTitle

        // Both branches set the drawable and the colour because holders are recycled, so a row
        // that was once highlighted must be explicitly reset.
        if (vo.id == currentVersionId) {
            holder.tvTitle.setBackgroundResource(R.drawable.version_select)
            holder.tvTitle.setTextColor(Color.WHITE)
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.version_unselect)
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }

        // add item click listener
        holder.tvTitle.setOnClickListener {
            // Only the title TextView is clickable here, not the whole row; with no listener set,
            // a tap does nothing.
            listener?.run {
                versionClick(vo.id)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


}
