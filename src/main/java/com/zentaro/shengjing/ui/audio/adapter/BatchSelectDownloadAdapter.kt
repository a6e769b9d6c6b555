/*
 * Shows audio chapters as a checkable list for choosing chapters to download in one batch.
 * onBindViewHolder looks up each chapter's download record in downloadMap and either locks the row
 * or wires it to one shared click listener. That listener toggles the chapter in selectData,
 * redraws the list and then calls listener. allSelect and allUnSelect rebuild selectData in bulk,
 * and data must be assigned before the adapter is counted or bound.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO
import com.zentaro.shengjing.listener.CallBackListener

class BatchSelectDownloadAdapter : RecyclerView.Adapter<BatchSelectDownloadAdapter.ItemViewHolder>() {
    /**
     * As a lateinit property, reading it before assignment throws, so getItemCount and
     * onBindViewHolder need it set first.
     */
    lateinit var data: List<AudioChapterVO> // 所有数据
    val selectData: MutableList<AudioChapterVO> = ArrayList<AudioChapterVO>() // 选中的数据
    /**
     * Keyed by chapter id as text, so chapterId 12 is looked up under the key "12".
     */
    var downloadMap: MutableMap<String, DownloadCategoryBookChapterVO> = HashMap() // 所有被下载的数据
    var listener: CallBackListener? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        val bookVO = downloadMap[vo.chapterId.toString()]
        if (bookVO != null) {
            // 状态 1~4：已在下载队列或已完成，不可选择；状态 0、5 可重新选择
            when (bookVO.status) {
                // Holders are recycled, so the click listener is removed here; otherwise a row
                // once bound as selectable would still toggle. The tag is left as it was.
                1, 2, 3, 4 -> {
                    holder.ivSelect.setImageResource(R.mipmap.check_noselect)
                    holder.itemView.setOnClickListener(null)
                    holder.tvTitle.text = vo.chapterTitle
                    return
                }
                // Status 5 leaves the when and falls through to the selectable binding below it.
                5 -> {
                }
                else -> {
                    // Status 0 and any other status not listed bind as selectable here and return
                    // early, setting the title themselves.
                    if (selectData.contains(vo)) {
                        holder.ivSelect.setImageResource(R.mipmap.check_select)
                    } else {
                        holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                    }
                    // The tag carries the chapter to the shared listener, which has no row
                    // position of its own.
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(selectOnClickListener)
                    holder.tvTitle.text = vo.chapterTitle
                    return
                }
            }
            if (selectData.contains(vo)) {
                holder.ivSelect.setImageResource(R.mipmap.check_select)
            } else {
                holder.ivSelect.setImageResource(R.mipmap.check_unselect)
            }
            holder.itemView.tag = vo
            holder.itemView.setOnClickListener(selectOnClickListener)
        } else {
            if (selectData.contains(vo)) {
                holder.ivSelect.setImageResource(R.mipmap.check_select)
            } else {
                holder.ivSelect.setImageResource(R.mipmap.check_unselect)
            }
            holder.itemView.tag = vo
            holder.itemView.setOnClickListener(selectOnClickListener)
        }
        holder.tvTitle.text = vo.chapterTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_batch_select_download_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * One listener instance serves every row and tells rows apart only by their view tag.
     */
    private val selectOnClickListener = ItemSelectOnClickListener()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 选择视图
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
        // 标题
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    /**
     * 选择
     */
    private inner class ItemSelectOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The non-null assertion and the cast depend on the tag set during binding. Locked
            // rows have no listener, so they never reach this code.
            val vo = v!!.tag as AudioChapterVO
            if (selectData.contains(vo)) { // 存在，已选中，进行删除反选
                selectData.remove(vo)
                // notifyDataSetChanged rebinds every row, so each check icon matches the new
                // selection.
                notifyDataSetChanged()
            } else { // 进行选择
                selectData.add(vo)
                notifyDataSetChanged()
            }
            // Called after every toggle, whether the chapter was added or removed.
            listener?.callBack()
        }
    }

    /**
     * 全部选择
     */
    fun allSelect() {
        // Clearing first means repeated calls do not add the same chapter twice.
        if (!selectData.isEmpty()) selectData.clear()
        if (data != null) {
            for (vo in data) {
                // Chapters whose download record has status 1 to 4 are skipped; rows with status
                // 0 or 5 stay selectable and are picked here.
                val record = downloadMap[vo.chapterId.toString()]
                if (record == null || record.status !in 1..4) {
                    selectData.add(vo)
                }
            }
        }
    }

    /**
     * 全部取消选择
     */
    fun allUnSelect() {
        selectData.clear()
    }
}
