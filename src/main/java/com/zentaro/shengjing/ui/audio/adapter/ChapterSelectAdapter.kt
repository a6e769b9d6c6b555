/*
 * Lists page names inside ChapterSelectDialog. Tapping an item closes the dialog and hands that
 * item's page to the dialog's listener. Every item is drawn with the same unselected background
 * and black text, so no entry is marked as the current one.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ChapterSelectVO
import com.zentaro.shengjing.ui.audio.dialog.ChapterSelectDialog

/**
 * Holds the dialog so item clicks can both dismiss it and reach its listener.
 */
class ChapterSelectAdapter(val dialog: ChapterSelectDialog) : RecyclerView.Adapter<ChapterSelectAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the list is shown, since the item count reads it.
     */
    lateinit var data: List<ChapterSelectVO>

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_chapater_select_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvName.text = vo.name
        // Background and colour are set on every bind, so recycled views never carry other
        // styling.
        holder.tvName.setBackgroundResource(R.drawable.chapter_page_unselect)
        holder.tvName.setTextColor(Color.BLACK)

        // Dismisses first and then reports vo.page. With no listener set, a tap only closes the
        // dialog.
        holder.itemView.setOnClickListener {
            dialog.dismiss()
            if(dialog.listener != null)
                dialog.listener!!.callback(vo.page)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

}
