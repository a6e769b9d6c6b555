/*
 * Lists downloaded audio grouped by version as an expandable grouped list. Each group has a header
 * with its title and an arrow, and children that appear only while the group is expanded. A footer
 * appears after the last group only. The children work in one of two modes chosen by showModel: a
 * delete icon per item, or a check icon that adds or removes the item in selectData. After each
 * change the host is told through a callback and the whole list is redrawn.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.vo.DownloadListVO
import com.zentaro.shengjing.bean.vo.SjAudioVersionVO
import com.zentaro.shengjing.listener.CallBackListener

class DownloadSjBookListAdapter(mActivity: PlayerBaseActivity) : GroupedRecyclerViewAdapter(mActivity) {

    /**
     * Must be set before the list is shown; each element is one group whose list holds its child
     * items.
     */
    lateinit var data: List<SjAudioVersionVO>

    private val listener = ItemOnClickListener()

    var callBackListener: CallBackListener? = null
    var deleteCallBackListener: DeleteCallBackListener? = null

    /**
     * Holds the chosen items across all groups; membership tests and removal depend on
     * DownloadListVO equality.
     */
    val selectData = mutableListOf<DownloadListVO>()
    /**
     * A value of 1 shows delete icons; any other value shows check icons for selection.
     */
    var showModel: Int = 1

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group, or one with a null list, reports no children, so only its header
        // shows.
        return if (data[groupPosition].isExpand) {
            data[groupPosition].list?.size ?: 0
        } else {
            0
        }
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        // With 3 groups, only group 2 gets a footer.
        return groupPosition + 1 == data.size
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.recycler_download_sj_audio_expandable_header
    }

    override fun getFooterLayout(viewType: Int): Int {
        return R.layout.recycler_download_list_footer
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.recycler_download_list_item
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        val vo = data[groupPosition]
        holder.setText(R.id.tv_expandable_header, vo.title)
        val icon = holder.get<ImageView>(R.id.iv_state)
        if (vo.isExpand) {
            // The arrow is turned a quarter turn while the group is open.
            icon.rotation = 90F
        } else {
            icon.rotation = 0F
        }
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        // A null list never reaches here, because getChildrenCount reports 0 children for such a
        // group.
        val vo = data[groupPosition].list!![childPosition]
        holder.setText(R.id.tv_title, vo.title)
        val ivDelete = holder.get<ImageView>(R.id.iv_delete)
        val ivSelect = holder.get<ImageView>(R.id.iv_select)
        if (showModel == 1) {
            ivDelete.visibility = View.VISIBLE
            ivSelect.visibility = View.GONE
            // Removing the item from data is left to the delete listener; the adapter only redraws
            // afterwards.
            ivDelete.setOnClickListener {
                deleteCallBackListener?.delete(vo)
                notifyDataSetChanged()
            }
        } else {
            ivDelete.visibility = View.GONE
            ivSelect.visibility = View.VISIBLE
            // The icon is derived from selectData on every bind, so recycled views show the right
            // state.
            if (!selectData.contains(vo)) {
                ivSelect.setImageResource(R.mipmap.check_unselect)
            } else {
                ivSelect.setImageResource(R.mipmap.check_select)
            }
            ivSelect.setOnClickListener {
                // Each tap toggles the item's membership, then lets the host react, for example by
                // updating a selected count.
                if (!selectData.contains(vo)) {
                    selectData.add(vo)
                } else {
                    selectData.remove(vo)
                }
                callBackListener?.callBack()
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    fun isExpand(groupPosition: Int): Boolean {
        return data[groupPosition].isExpand
    }

    fun expandGroup(groupPosition: Int, animate: Boolean) {
        // The flag is set before notifying, so the child count reported for the insertion already
        // includes the group's items.
        data[groupPosition].isExpand = true
        if (animate) {
            notifyChildrenInserted(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        data[groupPosition].isExpand = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * Selects every item in every group, whether or not it is expanded. Neither this method nor
     * allUnSelect redraws the list or calls callBackListener, so the caller must refresh the list
     * afterwards.
     */
    fun allSelect() {
        selectData.clear()
        data.forEach {
            if (it.list != null) {
                it.list!!.forEach { vo ->
                    selectData.add(vo)
                }
            }
        }
    }

    fun allUnSelect() {
        selectData.clear()
    }

    private inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vo = v.tag as DownloadListVO
            if (!selectData.contains(vo)) {
                selectData.add(vo)
            } else {
                selectData.remove(vo)
            }
            callBackListener?.callBack()
            notifyDataSetChanged()
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        internal val ivDelete = itemView.findViewById<ImageView>(R.id.iv_delete)
        internal val ivSelect = itemView.findViewById<ImageView>(R.id.iv_select)
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the host to remove a downloaded item when its delete icon is tapped.
     */
    interface DeleteCallBackListener {
        fun delete(vo: DownloadListVO)
    }
}
