/*
 * Multi-select list of SjVersionVO chips for comparing versions. versionIds holds the chosen ids
 * as strings; binding highlights the rows whose id is in it. Each tap toggles that row's id in
 * versionIds and redraws the whole list. There is no click callback, so callers read versionIds to
 * learn the selection.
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

class VersionCompareAdapter : RecyclerView.Adapter<VersionCompareAdapter.ItemViewHolder>() {

    lateinit var data: List<SjVersionVO>

    /**
     * A null list means nothing is selected, and the first tap creates it. Ids are stored as
     * strings, so id 3 is kept as "3".
     */
    var versionIds: MutableList<String>? = null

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

        // With a null versionIds every row is drawn unselected; each branch restyles the row
        // because holders are recycled.
        if (versionIds != null) {
            if (versionIds!!.contains(vo.id.toString())) {
                holder.tvTitle.setBackgroundResource(R.drawable.version_select)
                holder.tvTitle.setTextColor(Color.WHITE)
            } else {
                holder.tvTitle.setBackgroundResource(R.drawable.version_unselect)
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
            }
        }else{
            holder.tvTitle.setBackgroundResource(R.drawable.version_unselect)
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }

        // add item click listener
        holder.itemView.setOnClickListener {

            // Toggle example: with ["1"], tapping id 3 gives ["1","3"], and tapping it again gives
            // ["1"] once more. The list is created here on first use, so the !! calls below cannot
            // hit null.
            if (this.versionIds == null) this.versionIds = mutableListOf()
            if (this.versionIds!!.contains(vo.id.toString())) {
                this.versionIds!!.remove(vo.id.toString())
            } else {
                this.versionIds!!.add(vo.id.toString())
            }
            // Rebinds every row rather than only the tapped one, which re-runs the highlight check
            // for the whole list.
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


}
