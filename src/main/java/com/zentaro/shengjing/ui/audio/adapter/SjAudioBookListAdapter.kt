/*
 * Shows audio book versions as a list of cover cards. Each holder sizes its cover card square to a
 * third of the screen width minus 80dp. Binding loads the cover and title, and a tap opens
 * SjBookAudioActivity with the version id and title.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.ui.audio.SjBookAudioActivity
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide

class SjAudioBookListAdapter(private val mActivity: BaseActivity) :
    RecyclerView.Adapter<SjAudioBookListAdapter.ItemViewHolder>() {

    /**
     * This is lateinit, so it must be assigned before the RecyclerView first asks for the item
     * count, or reading it throws.
     */
    lateinit var data: List<SjAudioVersionListVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_sj_audio_book_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]

        UtilGlide.loadImg(mActivity, vo.image, holder.ivImg)
        holder.tvTitle.text = vo.title

        // The listener captures this position's vo, so rebinding a recycled holder replaces it
        // with the new item's values.
        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("id", vo.versionId)
                putString("title", vo.title)
            }

            mActivity.intent(SjBookAudioActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        init {
            // For example, if the screen is 1080 px and 80dp converts to 240 px, the width is 840
            // / 3 = 280 px. Integer division drops any remainder.
            val screenWidth = UtilDisplay.getScreenWidth(mActivity)
                .minus(UtilDisplay.dip2px(mActivity, 80f))
            val width = (screenWidth / 3)

            cardView.layoutParams = LinearLayout.LayoutParams(width, width)

            val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // The value 8 is in raw pixels and is not converted from dp.
                topMargin = 8
            }

            tvTitle.layoutParams = params
        }
    }
}
