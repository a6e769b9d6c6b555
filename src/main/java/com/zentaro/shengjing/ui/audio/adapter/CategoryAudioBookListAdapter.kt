/*
 * Binds audio book entries into square cards, three to a row, and each card opens
 * CategoryBookAudioActivity with its entry when tapped. Card and title sizes are computed once for
 * each holder from the screen width, not on every bind. data must be set before the list is shown.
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
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide

class CategoryAudioBookListAdapter(private val mActivity: BaseActivity) : RecyclerView.Adapter<CategoryAudioBookListAdapter.ItemViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this lateinit list, so it must be assigned first.
     */
    lateinit var data: List<AudioCategoryBookListVO>

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        UtilGlide.loadImg(mActivity, vo.image, holder.ivImg)
        holder.tvTitle.text = vo.title
        // A new click lambda is set on every bind, so a recycled row opens the entry it now shows.
        // The bundle holds that entry under "vo" and goes to mActivity.intent with the activity
        // class.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("vo", vo)
            mActivity.intent(CategoryBookAudioActivity::class.java, bundle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_sj_audio_book_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 图片
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)

        private val cardView: CardView = itemView.findViewById(R.id.card_view)

        // 标题
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        init {
            // 每行三列，宽高相等
            val width: Int = (UtilDisplay.getScreenWidth(mActivity) - UtilDisplay.dip2px(mActivity, 80f)) / 3
            cardView.layoutParams = LinearLayout.LayoutParams(width, width)

            // The title takes the card's width, so its text wraps under its own card. topMargin is
            // in raw pixels, because LayoutParams margins are not scaled by density.
            val txtParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            txtParams.topMargin = 8
            tvTitle.layoutParams = txtParams
        }
    }
}
