/*
 * Lists a book's chapters as checkable rows, saves the chapters the user ticks to local storage,
 * and starts a download service for them. The view model sends the chapter list through
 * categoryAudioBookListResult. A second query, keyed by bookId, fills the adapter's downloadMap,
 * while the adapter's selectData holds the user's current picks. The adapter callback and the
 * select-all checkbox keep the checkbox state and the download button in step with those two
 * collections. bookId, month and bookType come from the saved bundle or the intent extras, are
 * written back on save, and a newly picked month reloads the list.
 */
package com.zentaro.shengjing.ui.audio

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.MonthSelectVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.audio.adapter.BatchSelectDownloadAdapter
import com.zentaro.shengjing.ui.audio.dialog.ChapterSelectDialog
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog
import com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel
import com.zentaro.shengjing.view.CustomItemDecoration

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import q.rorbin.badgeview.QBadgeView

/**
 * 描述： 批量选择下载
 */
@AndroidEntryPoint
class BatchSelectDownloadActivity :Hilt_BatchSelectDownloadActivity(){

    private lateinit var tvTitle:TextView
    private lateinit var ivBackBtn:ImageButton
    private lateinit var tvRight:TextView
    private lateinit var  mCheckBox:CheckBox
    private lateinit var btnDownload:Button
    private lateinit var tvChapterTotal:TextView
    private lateinit var tvChapterSelect:TextView
    private lateinit var mRecyclerView:RecyclerView
    /**
     * Stays null until the first SUCCESS or DB result creates it. Later results reuse the same
     * instance and only swap its data.
     */
    var mAdapter: BatchSelectDownloadAdapter? = null

    /**
     * Stays 0 when neither the saved bundle nor the intent extras carry the key, because
     * Bundle.getInt defaults to 0.
     */
    private var bookId = 0
    private var bookType = 0    //音频类型
    var month = 0   //月份

    /**
     * Created on the first download-count emission and reused for every later one.
     */
    private var mBadgeView: QBadgeView? = null

    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val batchSelectDownloadViewModel:BatchSelectDownloadViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_select_download)
    }

    override fun initView() {
        setCustomActionBar(R.layout.batch_donwload_actionbar)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = "批量下载"
        ivBackBtn = findViewById(R.id.iv_back_btn)
        ivBackBtn.setOnClickListener(this)
        tvRight = findViewById(R.id.tv_right)
        tvRight.text = "下载中"
        tvRight.setOnClickListener(this)
        tvChapterTotal = findViewById(R.id.tv_chapter_total)
        tvChapterSelect = findViewById(R.id.tv_chapter_select)
        tvChapterSelect.setOnClickListener(this)
        mRecyclerView = findViewById(R.id.recycler_view)
        mCheckBox = findViewById(R.id.checkBox)
        btnDownload = findViewById(R.id.btn_download)
        btnDownload.setOnClickListener(this)
        val manager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = manager
        val decoration = CustomItemDecoration(1)
        mRecyclerView.addItemDecoration(decoration)
        mCheckBox.setOnClickListener(this)
        btnDownload.setBackgroundResource(R.color.cccccc)
        // The button stays grey and disabled until selectData holds at least one chapter.
        btnDownload.isEnabled = false

        // SUCCESS and DB results take the same path apart from the log line. LOADING shows the
        // progress dialog, and ERROR or FAIL only hide it.
        batchSelectDownloadViewModel.categoryAudioBookListResult.observe(this){ listResource ->
            when(listResource.status){
                Status.SUCCESS ->{
                    removeProgressDialog()
                    val audioChapterVOList =  listResource.data
                    // Null data leaves the current list and adapter untouched, though the progress
                    // dialog is already gone.
                    audioChapterVOList ?: return@observe
                    tvChapterTotal.text = "集数：${audioChapterVOList.size}"
                    // Only the first result builds the adapter and calls initDownloadData. This
                    // registers the download-table observer once instead of once per reload.
                    if ( mAdapter == null) {
                        mAdapter = BatchSelectDownloadAdapter()
                        mAdapter?.listener = object:CallBackListener {
                            override fun callBack() {
                                // Chapters in downloadMap count as covered, so the box is ticked
                                // when downloaded plus selected equals the list size. For example,
                                // 3 downloaded plus 7 selected out of 10 gives 10, which ticks the
                                // box.
                                val size = (mAdapter!!.downloadMap.size + mAdapter!!.selectData.size)
                                mCheckBox.isChecked = size == mAdapter!!.data.size
                                // The button is enabled only while at least one chapter is picked.
                                // Downloaded chapters alone do not enable it.
                                if (mAdapter!!.selectData.isEmpty()) {
                                    btnDownload.setBackgroundResource(R.color.cccccc)
                                    btnDownload.isEnabled = false
                                } else {
                                    btnDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                                    btnDownload.isEnabled = true
                                }
                            }
                        }
                        mAdapter?.data = audioChapterVOList
                        mRecyclerView.adapter = mAdapter
                        initDownloadData()
                    } else {
                        mAdapter?.data = audioChapterVOList
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                Status.ERROR, Status.FAIL ->{
                    removeProgressDialog()
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                // DB-sourced data updates the adapter exactly as a SUCCESS result does.
                Status.DB ->{
                    removeProgressDialog()
                    Log.d("aaa","db数据获取成功")
                    val audioChapterVOList =  listResource.data
                    audioChapterVOList ?: return@observe
                    tvChapterTotal.text = "集数：${audioChapterVOList.size}"
                    if ( mAdapter == null) {
                        mAdapter = BatchSelectDownloadAdapter()
                        mAdapter?.listener = object:CallBackListener {
                            override fun callBack() {
                                val size = mAdapter!!.downloadMap.size + mAdapter!!.selectData.size
                                mCheckBox.isChecked = size == mAdapter!!.data.size
                                if (mAdapter!!.selectData.isEmpty()) {
                                    btnDownload.setBackgroundResource(R.color.cccccc)
                                    btnDownload.isEnabled = false
                                } else {
                                    btnDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                                    btnDownload.isEnabled = true
                                }
                            }
                        }
                        mAdapter?.data = audioChapterVOList
                        mRecyclerView.adapter = mAdapter
                        initDownloadData()
                    } else {
                        mAdapter?.data = audioChapterVOList
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }

        //监听正在下载的数量变化
        batchSelectDownloadViewModel.downloadCountResult.observe(this) { count ->
           Log.d("aaa","下载中的数量变化")
            if (mBadgeView == null) {
                mBadgeView = QBadgeView(this)
            }
            // Rebinding on each emission keeps the badge on the top-end corner of the
            // "downloading" label with the newest count.
            mBadgeView!!.bindTarget(tvRight).setBadgeGravity(Gravity.TOP or Gravity.END)
            mBadgeView!!.setBadgeNumber(count)
        }
    }

    //监听数据变化
    private fun initDownloadData() {
        // The query is built with the bookId current at this moment, and its observer lives as
        // long as this activity.
        val data = batchSelectDownloadViewModel.getDownloadCategoryBookChapterListByBookId(bookId)
        data.observe(this){
            Log.d("aaa","数据库数据发生了变化")
            // A null or empty result clears downloadMap and refreshes the rows.
            if (it == null || it.isEmpty()) {
                mAdapter?.downloadMap?.clear()
                mAdapter?.notifyDataSetChanged()
                return@observe
            }
            // Each emission clears and rebuilds the map, so rows removed from the download table
            // lose their downloaded state. Keys are chapterId as a string. The refresh inside the
            // loop runs once per entry.
            mAdapter?.let { adapter ->
                adapter.downloadMap.clear()
                for (downloadCategoryBookChapterVO in it) {
                    adapter.downloadMap.put(downloadCategoryBookChapterVO.chapterId.toString(), downloadCategoryBookChapterVO)
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * The month label is shown only for bookType 2. The result of the load arrives through
     * categoryAudioBookListResult, not as a return value. This method runs again whenever a
     * different month is picked.
     */
    override fun initData() {
        if (bookType == 2) {
            tvChapterSelect.text = "${month}月份"
        }
        batchSelectDownloadViewModel.getAudioCategoryBookList(bookId, month)
    }

    /**
     * A non-null saved bundle takes precedence over the intent extras. This restores the values
     * written in onSaveInstanceState after the activity is recreated.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            bookId = bundle.getInt("bookId")
            month = bundle.getInt("month")
            bookType = bundle.getInt("bookType")
        } else {
            val bundleExtras = intent.extras
            if (bundleExtras != null) {
                bookId = bundleExtras.getInt("bookId")
                month = bundleExtras.getInt("month")
                bookType = bundleExtras.getInt("bookType")
            }
        }
    }

    /**
     * Uses the same keys that getIntentData reads, so a recreated activity reloads the same book
     * and month.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookId", bookId)
        outState.putInt("month", month)
        outState.putInt("bookType", bookType)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Opens the activity listing downloads in progress.
            R.id.tv_right ->intent(BatchDownloadActivity::class.java)
            R.id.tv_chapter_select -> {
                // bookType 1 opens a jump-to-chapter dialog, and every other type opens the month
                // picker. The jump dialog needs a non-empty adapter, otherwise a toast is shown.
                if (bookType == 1) {
                    val mAdapter = this.mAdapter
                    if (mAdapter != null && mAdapter.itemCount != 0) {
                        val dialog = ChapterSelectDialog(this)
                        dialog.setData(mAdapter.itemCount)
                        dialog.listener = object : ChapterSelectDialog.ChapterSelectCallBackListener {
                            override fun callback(page: Int) {
                                Log.d("aaa", "page=====$page")
                                val manager = mRecyclerView.layoutManager as LinearLayoutManager?
                                manager!!.scrollToPositionWithOffset((page - 1) * 50, 0)
                            }
                        }
                        dialog.show()
                    } else {
                        showToast("没有相关数据")
                    }
                } else {
                    val dialog = MonthSelectDialog()
                    dialog.setListener(object : MonthSelectDialog.MonthSelectCallBackListener {
                        override fun selectMonth(monthSelectVO: MonthSelectVO) {
                            dialog.dismiss()
                            // Picking the month already shown does nothing. A new month is stored
                            // and reloaded through initData, which reuses the existing adapter.
                            if (monthSelectVO.month != month) {
                                month = monthSelectVO.month
                                initData()
                            }
                        }
                    })
                    dialog.setCurrentMonth(month)
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(supportFragmentManager, "MonthSelectDialog")
                }
            }
            R.id.checkBox -> {
                // With no rows loaded, the click changes nothing beyond the checkbox's own toggle.
                if ((mAdapter?.itemCount ?: 0) > 0) {
                    if (mCheckBox.isChecked) {
                        mAdapter?.allSelect()
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        mAdapter?.allUnSelect()
                        mAdapter?.notifyDataSetChanged()
                    }
                    // Repeats the listener's rule, because allSelect and allUnSelect here are
                    // followed by no callback that would update the button.
                    if (mAdapter!!.selectData.isEmpty()) {
                        btnDownload.setBackgroundResource(R.color.cccccc)
                        btnDownload.isEnabled = false
                    } else {
                        btnDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                        btnDownload.isEnabled = true
                    }
                }
            }
            R.id.btn_download -> {
                if (mAdapter != null) {
                    // The steps below run in order inside one coroutine on lifecycleScope, so the
                    // service starts only after insertDownloadList has returned.
                    lifecycleScope.launch {
                            //保存列表数据存入本地
                            val list  = mutableListOf<DownloadTempAudioChapterVO>()
                            // Each selected chapter is copied field by field into a
                            // DownloadTempAudioChapterVO, keeping its status and completeSize.
                            mAdapter!!.selectData.forEach {
                                val tempChapterVO = DownloadTempAudioChapterVO(
                                    it.id,it.versionId,it.versionTitle,it.bookId,it.bookTitle,it.bookImage,it.categoryType,it.bookPosition,
                                    it.bookType,it.chapterId,it.chapterTitle,it.chapterPosition,it.chapterUrl,it.chapterSize,it.chapterTime,it.chapterMonth,
                                    it.status,it.completeSize)
                                list.add(tempChapterVO)
                            }
                            // The rows are saved before the service starts, so the service has the
                            // selected chapters available when it begins.
                            batchSelectDownloadViewModel.insertDownloadList(list)

                            // The MSG extra carries ACTION_BATCH_DOWNLOAD to tell the service to
                            // start a batch download.
                            val intent = Intent(mActivity, DownLoadService::class.java)
                            intent.putExtra("MSG", DownLoadService.ACTION_BATCH_DOWNLOAD)
                            mActivity.startService(intent)
                            mCheckBox.isChecked = false
                            btnDownload.setBackgroundResource(R.color.cccccc)
                            btnDownload.isEnabled = false
                            // Clearing the selection resets the list. Downloaded-state changes
                            // then arrive through the observer set up in initDownloadData.
                            mAdapter!!.selectData.clear()
                            mAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
    }
}
