/*
 * Binds a list of AudioChapterVO rows to a RecyclerView, each showing book and chapter titles, a
 * cover image and a ring progress view whose look and click action depend on the row's status.
 * Clicks go to two shared listener instances that read the row's AudioChapterVO from the item
 * view's tag. They then start DownLoadService with either ACTION_DOWN or ACTION_STOP plus the
 * chapter as a Parcelable extra.
 */
package com.zentaro.shengjing.ui.audio.adapter

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.view.ColorfulRingProgressView
import com.zentaro.util.UtilGlide
import de.hdodenhof.circleimageview.CircleImageView

class BatchDownloadAdapter(private val mActivity: BaseActivity) :
    RecyclerView.Adapter<BatchDownloadAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, since getItemCount and onBindViewHolder
     * read it and an unset lateinit throws.
     */
    lateinit var data: List<AudioChapterVO>
    /**
     * Single instances shared by all rows; they learn which chapter was clicked only through the
     * item view's tag.
     */
    private val downloadOnClickListener = DownloadOnClickListener()
    private val downloadPauseOnClickListener = DownloadPauseOnClickListener()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_batch_download_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvBookTitle.text = vo.bookTitle
        holder.tvChapterTitle.text = vo.chapterTitle
        UtilGlide.loadImg(mActivity, vo.bookImage, holder.civImg)
        holder.civImg.setColorFilter(-0x6a000000)
        // Statuses outside 0 to 3 change nothing here, so a recycled row would keep the progress
        // look and listener from whatever it showed before.
        when (vo.status) {
            0 -> {
                run {
                    holder.mProgressView.downloadInit(
                        R.mipmap.batch_download_start)
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(downloadOnClickListener)
                }
            }
            1, 2, 3 -> run {
                if (vo.status == 1) {
                    holder.mProgressView.downloadWait(R.mipmap.batch_download_wait)
                    // Clearing the listener stops a recycled row from still reacting with a
                    // listener set for an earlier item while this one waits.
                    holder.itemView.setOnClickListener(null)
                } else if (vo.status == 2) {
                    // The percentage uses integer division before toFloat, so completeSize 333 of
                    // chapterSize 1000 gives 33f, not 33.3f. A zero on either side yields 0f and
                    // avoids dividing by zero.
                    holder.mProgressView.downloadResume(
                        when {
                            vo.completeSize == 0 || vo.chapterSize == 0 -> {
                                0f
                            }
                            else -> {
                                (vo.completeSize * 100 / vo.chapterSize).toFloat()
                            }
                        }, R.mipmap.batch_download_resume)
                    holder.itemView.tag = vo
                    // A row in this state gets the stop listener, so tapping it sends ACTION_STOP.
                    holder.itemView.setOnClickListener(downloadPauseOnClickListener)
                } else {
                    if (vo.status == 3) {
                        holder.mProgressView.downloadPause(
                            when {
                                vo.completeSize == 0 || vo.chapterSize == 0 -> {
                                    0f
                                }
                                else -> {
                                    (vo.completeSize * 100 / vo.chapterSize).toFloat()
                                }
                            }, R.mipmap.batch_download_pause)
                        holder.itemView.tag = vo
                        // A row in status 3 gets the download listener, so tapping it sends
                        // ACTION_DOWN again.
                        holder.itemView.setOnClickListener(downloadOnClickListener)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val mProgressView: ColorfulRingProgressView =
            itemView.findViewById(R.id.colorfulRingProgressView)
        internal val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        internal val tvChapterTitle: TextView = itemView.findViewById(R.id.tv_chapter_title)
        internal val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)

        init {
            mProgressView.setBgColor(-0x1)
        }
    }

    private inner class DownloadOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Relies on onBindViewHolder having set the tag; a missing tag, or one of another
            // type, makes this cast throw.
            val vo = v!!.tag as AudioChapterVO
            val intent = Intent(mActivity,
                DownLoadService::class.java)
            intent.putExtra("MSG", DownLoadService.ACTION_DOWN)
            intent.putExtra("vo", vo as Parcelable)
            mActivity.startService(intent)
        }
    }

    private inner class DownloadPauseOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val vo = v!!.tag as AudioChapterVO
            val intent = Intent(mActivity,
                DownLoadService::class.java)
            intent.putExtra("MSG", DownLoadService.ACTION_STOP)
            intent.putExtra("vo", vo as Parcelable)
            mActivity.startService(intent)
        }
    }
}
