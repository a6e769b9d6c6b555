/*
 * Lists downloaded books with cover, title and episode count, and sends a row tap to one of three
 * download screens. categoryType 1 opens the version list keyed by versionId; any other category
 * opens one of two category lists keyed by bookId, picked by bookType. Deleting is left to the
 * listener: the adapter neither changes data nor notifies, so the owner must update the list and
 * refresh it.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.ui.mine.DownloadCategoryList1Activity
import com.zentaro.shengjing.ui.mine.DownloadCategoryList2Activity
import com.zentaro.shengjing.ui.mine.DownloadSjListActivity
import com.zentaro.util.UtilGlide

class DownloadAdapter(val mActivity: BaseActivity) :
        RecyclerView.Adapter<DownloadAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for getItemCount, since a lateinit property
     * throws when read unset.
     */
    lateinit var data: List<DownloadBookVO>

    var deleteCallBackListener: DeleteCallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_download_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        UtilGlide.loadImg(mActivity, vo.bookImage, holder.ivImg)
        holder.tvTitle.text = vo.bookTitle
        // For a count of 3 this shows "共下载(3)集".
        holder.tvCount.text = "共下载(" + vo.count + ")集"
        holder.itemView.setOnClickListener {
            val b = Bundle()
            if (vo.categoryType == 1) {
                b.putInt("versionId", vo.versionId)
                b.putString("bookTitle", vo.bookTitle)
                mActivity.intent(DownloadSjListActivity::class.java, b)
            } else {
                // bookType 1 opens the first category list; every other value, including 0, goes
                // to the second.
                if (vo.bookType == 1) {
                    b.putInt("bookId", vo.bookId)
                    b.putString("bookTitle", vo.bookTitle)
                    mActivity.intent(DownloadCategoryList1Activity::class.java, b)
                } else {
                    b.putInt("bookId", vo.bookId)
                    b.putString("bookTitle", vo.bookTitle)
                    mActivity.intent(DownloadCategoryList2Activity::class.java, b)
                }
            }
        }
        holder.ivDelete.setOnClickListener {
            Log.d("aaa", "删除")
            // Nothing happens when no listener is set.
            deleteCallBackListener?.delete(vo)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvCount: TextView = itemView.findViewById(R.id.tv_count)
        internal val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    /**
     * Implemented by the owner to handle a delete tap for the given book.
     */
    interface DeleteCallBackListener {
        fun delete(vo: DownloadBookVO)
    }

}
