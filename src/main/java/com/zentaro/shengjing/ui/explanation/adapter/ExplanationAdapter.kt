/*
 * Shows a flat list of ExplanationVO entries as either collapsible group headers or square grid
 * cells, picking the kind for each entry from its type. getItemViewType decides the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * position in data. For this reason data must be assigned before the adapter is first queried.
 * Header taps go to the optional listener, while cell taps pack the entry's id and title into a
 * Bundle for ExplanationBookListActivity.
 */
package com.zentaro.shengjing.ui.explanation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ExplanationVO
import com.zentaro.shengjing.ui.explanation.ExplanationBookListActivity
import com.zentaro.util.UtilDisplay

/**
 *  Explanation list with group headers and grid items
 */
class ExplanationAdapter(val mActivity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. Only ITEM_HEADER is tested in onCreateViewHolder, so any other code gets
     * the grid cell layout.
     */
    private val ITEM_HEADER = 1
    private val ITEM_CONTENT = 2
    /**
     * Being lateinit, reading it before assignment, even through getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: MutableList<ExplanationVO>

    /**
     * Optional; while it is null, tapping a header does nothing.
     */
    var listener: ExplanationCallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_explanation_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_explanation_item, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val vo = data[position]
        when (viewType) {
            ITEM_HEADER -> {
                // The cast holds because the holder was created for the type that getItemViewType
                // reports for this same entry.
                val holder = holder as HeaderViewHolder
                holder.tvTitle.text = vo.title
                // The arrow only mirrors vo.isOpen at bind time. The adapter never flips the flag,
                // so the item must be rebound to show a change.
                if (vo.isOpen) {
                    holder.ivArrow.setImageResource(R.mipmap.explanation_bottom_arrow)
                } else {
                    holder.ivArrow.setImageResource(R.mipmap.explanation_right_arrow)
                }
                // Set on every bind because a recycled holder would otherwise keep the previous
                // entry in its click handler.
                holder.itemView.setOnClickListener {
                    listener?.callBack(vo)
                }
            }
            else -> {
                val holder = holder as ItemViewHolder
                holder.tvTitle.text = vo.title
                // Uses the entry's own position field, not the adapter position: values 4 and 8
                // hide the right divider, while 1 to 3 keep it.
                if (vo.position % 4 == 0) {
                    holder.lineRight.visibility = View.GONE
                } else {
                    holder.lineRight.visibility = View.VISIBLE
                }

                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("explanationId", vo.id)
                    bundle.putString("title", vo.title)
                    mActivity.intent(ExplanationBookListActivity::class.java, bundle)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val lineRight: View = itemView.findViewById(R.id.line_right)
        internal val lineBottom: View = itemView.findViewById(R.id.line_bottom)

        init {
            // Each cell is a square a quarter of the width that UtilDisplay.getScreenWidth
            // returns, after integer division: 1080 gives 270 by 270. These RelativeLayout params
            // replace whatever the inflated layout set.
            val screenWidth = UtilDisplay.getScreenWidth(mActivity) / 4
            itemView.layoutParams = RelativeLayout.LayoutParams(screenWidth, screenWidth)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val vo = data[position]
        // types 3 and 4 are shown as group headers
        return if (vo.type == 3 || vo.type == 4) {
            ITEM_HEADER
        } else {
            // Every other type value, including unlisted ones, becomes a grid cell.
            ITEM_CONTENT
        }
    }

    /**
     * Implemented by the owner of the list to react to header taps; it receives the tapped entry
     * itself.
     */
    interface ExplanationCallBackListener {
        fun callBack(vo: ExplanationVO)
    }
}
