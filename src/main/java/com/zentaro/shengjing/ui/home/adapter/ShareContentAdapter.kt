/*
 * Renders ContentVO rows for sharing, each with a verse position, an optional version tag and the
 * content text. Which rows show their position depends on mainVersion, and the tag depends on
 * isOtherVersion. All three fields, like data, are read on every bind, so changes only appear
 * after the caller notifies the adapter.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.ContentVO

/**
 * Content adapter
 */
class ShareContentAdapter() : RecyclerView.Adapter<ShareContentAdapter.ItemViewHolder>() {

    /**
     * The source data
     */
    lateinit var data: List<ContentVO>

    /**
     * The main version. Only items of this version show their position.
     */
    var mainVersion = -1

    /**
     * Whether each item shows its version title as a tag.
     */
    var isOtherVersion = false

    /**
     * The font size
     */
    var fontSize = 21


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvPosition: TextView = itemView.findViewById(R.id.tv_position)

        internal val tvContent: TextView = itemView.findViewById(R.id.tv_content)

        internal val tvTag: TextView = itemView.findViewById(R.id.tv_tag)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_share_content_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val vo = data[position]

        // With the default mainVersion of -1, every position is hidden unless some item's
        // versionId is -1; INVISIBLE rather than GONE keeps the number's space, so content text
        // stays aligned with rows that show one.
        if (vo.versionId == mainVersion) {
            holder.tvPosition.visibility = View.VISIBLE
            holder.tvPosition.text = vo.contentPosition.toString()
        } else {
            holder.tvPosition.visibility = View.INVISIBLE
        }

        // GONE removes the tag's space entirely, unlike the position column above.
        if (isOtherVersion) {
            holder.tvTag.visibility = View.VISIBLE
            holder.tvTag.text = vo.versionTitle
        } else {
            holder.tvTag.visibility = View.GONE
        }

        // Content is set on every bind because holders are reused across rows.
        holder.tvContent.text = vo.contentDesc

        // TextView.setTextSize(float) uses scaled pixels, so the default fontSize 21 gives 21sp;
        // the tag keeps its layout size and is never resized here.
        holder.tvContent.textSize = fontSize.toFloat()
        holder.tvPosition.textSize = fontSize.toFloat()
    }

    override fun getItemCount(): Int {
        return data.size
    }


}
