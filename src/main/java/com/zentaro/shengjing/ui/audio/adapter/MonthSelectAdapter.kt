/*
 * Shows the twelve months as a list, highlights the entry equal to currentMonth and passes taps to
 * a listener. The entries are built once in init as months 1 to 12, each labelled like "3月份".
 * onBindViewHolder picks highlighted or default styling for each row. Changing currentMonth does
 * not redraw anything by itself, so rows only change when they are bound again.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.MonthSelectVO
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog

class MonthSelectAdapter : RecyclerView.Adapter<MonthSelectAdapter.ItemViewHolder>() {

    private val data: MutableList<MonthSelectVO> = mutableListOf()

    /**
     * Compared with each entry's month value (1–12), so the default of 1 highlights the first row.
     */
    var currentMonth = 1

    var listener: MonthSelectDialog.MonthSelectCallBackListener? = null
    init {
        for (i in 1 ..12){
            val vo = MonthSelectVO(i,"${i}月份")
            data.add(vo)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler_month_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvName.text = vo.name
        // The listener is read when the tap happens, so one set after binding is still used. While
        // it is null, taps do nothing.
        holder.itemView.setOnClickListener {
            listener?.selectMonth(vo)
        }

        if (vo.month == currentMonth) {
            holder.tvName.setBackgroundResource(R.drawable.chapter_select)
            holder.tvName.setTextColor(Color.WHITE)
        } else {
            holder.tvName.setBackgroundResource(R.drawable.chapter_select_bg)
            // A recycled holder may still have white text from a highlighted row, so the layout's
            // own colour is put back here.
            holder.tvName.setTextColor(holder.defaultTextColors)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: TextView

        init {
            tvName = itemView.findViewById(R.id.tv_title)
        }

        /**
         * Captured once when the holder is created, before any binding has changed the colour.
         */
        internal val defaultTextColors = tvName.textColors
    }
}
