/*
 * Lists audio versions as chips and highlights the one whose versionId matches mainVersion. A tap
 * anywhere on a row passes that row's whole SjAudioVersionListVO to the
 * VersionSelectCallBackListener. The adapter does not reassign mainVersion on a tap, so the caller
 * must update it and notify the adapter to move the highlight.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO

class SjAudioVersionAdapter(private val mActivity: PlayerBaseActivity) :
    RecyclerView.Adapter<SjAudioVersionAdapter.ItemViewHolder>() {

    lateinit var data: List<SjAudioVersionListVO>

    /**
     * Matched by versionId, not by object identity, so an equal-id copy still highlights; it must
     * be set before the first bind or the lateinit access throws.
     */
    lateinit var mainVersion: SjAudioVersionListVO

    var listener: VersionSelectCallBackListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_sj_audio_version_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val vo = data[position]
        holder.tvTitle.text = vo.title

        // Both branches restyle the view, so a recycled holder never keeps a stale highlight.
        if (mainVersion.versionId == vo.versionId) {
            holder.tvTitle.setBackgroundResource(R.drawable.version_select)
            holder.tvTitle.setTextColor(Color.WHITE)
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.version_unselect)
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }

        // add item click listener
        holder.itemView.setOnClickListener {

            // Passes the full item rather than its id; with no listener set, the tap is ignored.
            listener?.run {
                select(vo)
            }

        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Callback for a tapped row, receiving the row's own data object.
     */
    interface VersionSelectCallBackListener {
        fun select(vo: SjAudioVersionListVO)
    }


}
