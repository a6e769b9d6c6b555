/*
 * Renders a list of ContentVO verses followed by a single footer row, styling each verse by the
 * mainVersion, isOtherVersion, bg and fontSize fields the owner sets before binding. Binding picks
 * the layout from the position, then applies number visibility, version tag, text colour and size.
 * In showMode 1 a tap forwards to callBackListener; in any other mode each row shows a selection
 * icon, and a tap toggles that verse in shareData and then redraws the whole list so every icon
 * matches the set.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.listener.CallBackListener

class ContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type constants; getItemViewType returns one of these, and onCreateViewHolder inflates
     * the footer layout for anything but ITEM_CONTENT.
     */
    private val ITEM_CONTENT = 1
    private val ITEM_FOOTER = 2
    /**
     * Must be assigned before the list is laid out, since getItemCount reads it; as a lateinit it
     * throws if read while unset.
     */
    lateinit var data: List<ContentVO>
    /**
     * Only verses whose versionId equals this show their number; the -1 default matches none
     * unless a verse carries that id.
     */
    var mainVersion = -1
    var isOtherVersion = false

    var fontSize = 20
    var bg = 1//1默认 2羊皮纸 3护眼 4夜间 5石英灰

    //显示模式 1单章节，2分享
    var showMode = 1
    /**
     * Verses picked for sharing, in tap order; membership and removal go by ContentVO equality.
     */
    var shareData: MutableList<ContentVO> = mutableListOf()
    var callBackListener: CallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ITEM_CONTENT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_content_item, parent, false)
            holder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_content_item_footer, parent, false)
            holder = FooterViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, so three verses give a count of four, with the footer at
        // position 3, and empty data still shows the footer.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == data.size) {
            ITEM_FOOTER
        } else {
            ITEM_CONTENT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_CONTENT) {
            val vo = data[position]
            val itemHolder = holder as ItemViewHolder
            if (vo.versionId == mainVersion) {
                itemHolder.tvPosition.visibility = View.VISIBLE
                itemHolder.tvPosition.text = vo.contentPosition.toString()
            } else {
                // INVISIBLE keeps the number's space in the layout, whereas the tag below uses
                // GONE and takes none.
                itemHolder.tvPosition.visibility = View.INVISIBLE
            }
            if (isOtherVersion) {
                itemHolder.tvTag.visibility = View.VISIBLE
                itemHolder.tvTag.text = vo.versionTitle
            } else {
                itemHolder.tvTag.visibility = View.GONE
            }

            //设置字体颜色
            when (bg) {
                1 -> {//默认
                    itemHolder.tvContent.setTextColor(Color.parseColor("#303030"))
                    itemHolder.tvPosition.setTextColor(Color.parseColor("#303030"))
                }
                2 -> {//羊皮纸
                    itemHolder.tvContent.setTextColor(Color.parseColor("#4B4431"))
                    itemHolder.tvPosition.setTextColor(Color.parseColor("#4B4431"))
                }
                3 -> {//护眼
                    itemHolder.tvContent.setTextColor(Color.parseColor("#272E23"))
                    itemHolder.tvPosition.setTextColor(Color.parseColor("#272E23"))
                }
                4 -> {//夜间
                    itemHolder.tvContent.setTextColor(Color.parseColor("#333D47"))
                    itemHolder.tvPosition.setTextColor(Color.parseColor("#333D47"))
                }
                5 -> {//石英灰
                    itemHolder.tvContent.setTextColor(Color.parseColor("#858585"))
                    itemHolder.tvPosition.setTextColor(Color.parseColor("#858585"))
                }
            }
            itemHolder.tvContent.text = vo.contentDesc
            itemHolder.tvContent.textSize = fontSize.toFloat()
            itemHolder.tvPosition.textSize = fontSize.toFloat()
            // Listeners are reset on every bind because holders are recycled across positions and
            // modes.
            if (showMode == 1) {
                itemHolder.ivSelect.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    callBackListener?.callBack()
                }
            } else {
                if (shareData.contains(vo)) {
                    itemHolder.ivSelect.setImageResource(R.mipmap.check_sj_chapter_select)
                } else {
                    itemHolder.ivSelect.setImageResource(R.mipmap.circle_unselect)
                }
                itemHolder.ivSelect.visibility = View.VISIBLE
                // The lambda captures this row's vo, so the toggle applies to the verse bound
                // here; notifyDataSetChanged then rebinds all rows, refreshing their icons.
                holder.itemView.setOnClickListener {
                    if (shareData.contains(vo)) {
                        shareData.remove(vo)
                    } else {
                        shareData.add(vo)
                    }
                    this.notifyDataSetChanged()
                }
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvPosition: TextView = itemView.findViewById(R.id.tv_position)
        internal val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        internal val tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        internal val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

    }
}
