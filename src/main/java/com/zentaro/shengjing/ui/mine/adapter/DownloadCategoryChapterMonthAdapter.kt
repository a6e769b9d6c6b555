/*
 * Shows a list of downloaded month groups for a book, followed by one trailing footer row. A row
 * shows a delete icon or a selection checkbox depending on showModel, and tapping a row opens a
 * dialog for that book and month. Deletion is handed to deleteCallBackListener, while selection is
 * kept in selectData and reported through callBackListener. The caller must assign data before the
 * list is laid out, and must refresh the adapter after calling allSelect or allUnSelect.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.mine.dialog.DownloadPlayChapterDialog

/**
 * The activity is kept so that row taps can show the chapter dialog through its
 * supportFragmentManager.
 */
class DownloadCategoryChapterMonthAdapter (val mActivity: PlayerBaseActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ITEM_CONTENT = 1
    private val ITEM_FOOTER = 2
    /**
     * Any value other than 1 is treated as edit mode by onBindViewHolder.
     */
    var showModel = 1   //1:普通模式，显示删除按钮   2:编辑模式，显示单选按钮
    /**
     * This must be assigned before RecyclerView asks for getItemCount, or the lateinit access
     * throws.
     */
    lateinit var data: List<DownloadCategoryMonthVO>

    /**
     * These are the month groups checked in edit mode, and equality of the VO decides membership.
     */
    val selectData = mutableListOf<DownloadCategoryMonthVO>()

    var deleteCallBackListener: DeleteCallBackListener? = null
    var callBackListener: CallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than ITEM_CONTENT gets the footer layout.
        if (viewType == ITEM_CONTENT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_download_list_item, parent, false)
            viewHolder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_download_list_footer, parent, false)
            viewHolder = FooterViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_CONTENT) {
            val vo = data[position]
            holder as ItemViewHolder
            // For example, chapterMonth 5 is shown as 5 followed by the month suffix.
            holder.tvTitle.text = "${vo.chapterMonth}月份"
            if (showModel == 1) {
                holder.ivDelete.visibility = View.VISIBLE
                holder.ivDelete.setOnClickListener {
                    // The adapter does not remove the item from data itself; the listener is
                    // expected to do it before the full refresh below.
                    deleteCallBackListener?.delete(vo)
                    notifyDataSetChanged()
                }
                holder.ivSelect.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            } else {
                holder.ivDelete.visibility = View.GONE
                holder.ivSelect.visibility = View.VISIBLE
                if (selectData.contains(vo)) {
                    holder.ivSelect.setImageResource(R.mipmap.check_select)
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                }
                // Tapping the checkbox toggles membership, notifies the listener so it can update
                // counts, then redraws every row's check image.
                holder.ivSelect.setOnClickListener {
                    if (!selectData.contains(vo)) {
                        selectData.add(vo)
                    } else {
                        selectData.remove(vo)
                    }
                    callBackListener?.callBack()
                    notifyDataSetChanged()
                }
            }
            // This listener is set in both modes, so a row tap always opens the month's chapter
            // dialog.
            holder.itemView.setOnClickListener {
                mActivity.let {
                    val dialog = DownloadPlayChapterDialog()
                    dialog.bookId = vo.bookId
                    dialog.month = vo.chapterMonth
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(it.supportFragmentManager, "DownloadPlayChapterDialog")
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 months, getItemCount is 4 and position 3 is the footer; with no months, only the
        // footer is shown.
        return if (position == data.size) ITEM_FOOTER else ITEM_CONTENT
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * Neither this nor allUnSelect calls notifyDataSetChanged, so the check images stay stale
     * until the caller refreshes.
     */
    fun allSelect() {
        selectData.clear()
        for (vo in data) {
            selectData.add(vo)
        }
    }

    fun allUnSelect() {
        selectData.clear()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        internal val ivSelect : ImageView = itemView.findViewById(R.id.iv_select)
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface DeleteCallBackListener {
        fun delete(vo: DownloadCategoryMonthVO)
    }
}
