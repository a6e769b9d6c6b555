/*
 * Shows a list of audio chapters from the view model's downloadResult and lets the user start,
 * pause or cancel all of them through DownLoadService. The download button's label is the only
 * start/pause state: the observer sets it from the chapter statuses, and onClick reads the label
 * to pick an action. For start and cancel, each adapter row is copied into a
 * DownloadTempAudioChapterVO and the list is stored through insertDownloadList before the service
 * intent goes out. Pause sends only the intent. initView must have run before the first emission
 * reaches initData's observer, because that observer writes to the lateinit views.
 */
package com.zentaro.shengjing.ui.audio

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.ui.audio.adapter.BatchDownloadAdapter
import com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BatchDownloadActivity : Hilt_BatchDownloadActivity(), View.OnClickListener {

    /**
     * Scoped to this activity by viewModels(). It supplies the chapter list through downloadResult
     * and stores lists through insertDownloadList.
     */
    private val batchDownloadViewModel: BatchDownloadViewModel by viewModels()

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvDownload: TextView
    private lateinit var tvCancel: TextView

    /**
     * Stays null until the first emission of downloadResult. Both click branches treat null as
     * having nothing to download.
     */
    private var adapter: BatchDownloadAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_download)
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return "下载中"
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(CustomItemDecoration(1))
        tvDownload = findViewById(R.id.tv_download)
        tvCancel = findViewById(R.id.tv_cancel)

        tvDownload.setOnClickListener(this)
        tvCancel.setOnClickListener(this)

        // Initial label, kept until the observer recomputes it from the chapter statuses.
        tvDownload.text = "全部开始"
    }

    override fun initData() {
        // The first emission creates the adapter and attaches it to the RecyclerView. Later
        // emissions swap the data and redraw every row with notifyDataSetChanged.
        batchDownloadViewModel.downloadResult.observe(this) {
            if (adapter == null) {
                adapter = BatchDownloadAdapter(this)
                adapter!!.data = it
                mRecyclerView.adapter = adapter
            } else {
                adapter!!.data = it
                adapter!!.notifyDataSetChanged()
            }
            // Resetting before the scan means an empty list, or one where every status is 3, ends
            // on the start label. For statuses [3, 1, 3] the loop stops at the second row and
            // shows the pause label.
            tvDownload.text = "全部开始"
            // Any chapter whose status is not 3 switches the button to the pause label
            for (entity in it) {
                if (entity.status != 3) {
                    tvDownload.text = "全部暂停"
                    break
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_download -> {
                // Catches both a missing adapter and an empty list before any intent is built.
                if (adapter == null || adapter!!.data == null ||  adapter!!.data.isNullOrEmpty()) {
                    showToast("没有下载内容")
                    return
                }

                // The label text decides the action, so any change to these literals must match
                // the observer's literals and the ones set here.
                if (tvDownload.text.toString() == "全部暂停") {
                    tvDownload.text = "全部开始"
                    // Pause sends only the action extra and does not write a chapter list first.
                    val serviceIntent = Intent(mActivity, DownLoadService::class.java)
                    serviceIntent.putExtra("MSG", DownLoadService.ACTION_ALL_PAUSE_DOWN)
                    mActivity.startService(serviceIntent)
                } else {
                    tvDownload.text = "全部暂停"
                    val serviceIntent = Intent(mActivity, DownLoadService::class.java)
                    serviceIntent.putExtra("MSG", DownLoadService.ACTION_ALL_DOWN)
                    // Every field, status and completeSize included, is copied from the row. The
                    // stored list therefore matches what the adapter currently shows.
                    val beans = arrayListOf<DownloadTempAudioChapterVO>()
                    for (bean in adapter!!.data) {
                        val downloadTempAudioChapterVO = DownloadTempAudioChapterVO(
                                id = bean.id,
                                versionId = bean.versionId,
                                versionTitle = bean.versionTitle,
                                bookId = bean.bookId,
                                bookTitle = bean.bookTitle,
                                bookImage = bean.bookImage,
                                categoryType = bean.categoryType,
                                bookPosition = bean.bookPosition,
                                bookType = bean.bookType,
                                chapterId = bean.chapterId,
                                chapterTitle = bean.chapterTitle,
                                chapterPosition = bean.chapterPosition,
                                chapterUrl = bean.chapterUrl,
                                chapterSize = bean.chapterSize,
                                chapterTime = bean.chapterTime,
                                chapterMonth = bean.chapterMonth,
                                status = bean.status,
                                completeSize = bean.completeSize

                        )
                        beans.add(downloadTempAudioChapterVO)
                    }
                    // Store the list first, then let the service pick it up
                    lifecycleScope.launch {
                        batchDownloadViewModel.insertDownloadList(beans)
                        // Starting the service inside the coroutine means it runs only after
                        // insertDownloadList returns. If the activity is destroyed first,
                        // lifecycleScope cancels the job and the service is never started.
                        mActivity.startService(serviceIntent)
                    }
                }
            }
            R.id.tv_cancel -> {
                if (adapter == null || adapter!!.data == null ||  adapter!!.data.isNullOrEmpty()) {
                    showToast("没有下载内容")
                    return
                }
                // Cancel does not touch the button label. The label changes only when the observer
                // next receives a list.
                val serviceIntent = Intent(mActivity, DownLoadService::class.java)
                serviceIntent.putExtra("MSG", DownLoadService.ACTION_ALL_CANCEL_DOWN)
                val beans = arrayListOf<DownloadTempAudioChapterVO>()
                // Builds the same field-for-field copy as the start branch, so the service gets
                // the full chapter set it is asked to cancel.
                for (bean in adapter!!.data) {
                    val downloadTempAudioChapterVO = DownloadTempAudioChapterVO(
                            id = bean.id,
                            versionId = bean.versionId,
                            versionTitle = bean.versionTitle,
                            bookId = bean.bookId,
                            bookTitle = bean.bookTitle,
                            bookImage = bean.bookImage,
                            categoryType = bean.categoryType,
                            bookPosition = bean.bookPosition,
                            bookType = bean.bookType,
                            chapterId = bean.chapterId,
                            chapterTitle = bean.chapterTitle,
                            chapterPosition = bean.chapterPosition,
                            chapterUrl = bean.chapterUrl,
                            chapterSize = bean.chapterSize,
                            chapterTime = bean.chapterTime,
                            chapterMonth = bean.chapterMonth,
                            status = bean.status,
                            completeSize = bean.completeSize

                    )
                    beans.add(downloadTempAudioChapterVO)
                }
                // Same order as the start branch: the list is stored before the cancel intent is
                // sent.
                lifecycleScope.launch {
                    batchDownloadViewModel.insertDownloadList(beans)
                    mActivity.startService(serviceIntent)
                }
            }
        }
    }
}
