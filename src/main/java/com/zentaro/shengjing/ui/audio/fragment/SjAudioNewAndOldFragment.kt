/*
 * Shows a list of audio books next to a three-column grid of the selected book's chapters, and
 * lets the user pick chapters for batch download. initData asks the view model for the book list,
 * and the book-list observer fills the book adapter, loads the first book's chapters and requests
 * play history. The play-history observer then moves the selection to the book that was last
 * played and reloads its chapters. Selection changes come back through adapter callbacks to update
 * the download button and the select-all checkbox. EventBus messages, received only between
 * onStart and onStop, switch the chapter display mode and fade the bottom layout in or out.
 */
package com.zentaro.shengjing.ui.audio.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.audio.adapter.NewAndOldBookListAdapter
import com.zentaro.shengjing.ui.audio.adapter.NewAndOldChapterListAdapter
import com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class SjAudioNewAndOldFragment : Hilt_SjAudioNewAndOldFragment(), View.OnClickListener {
    private val sjAudioNewAndOldViewModel by viewModels<SjAudioNewAndOldViewModel>()

    /**
     * Filled from the fragment arguments in getIntentData. Bundle.getInt returns 0 when a key is
     * absent, so a missing argument queries with 0.
     */
    private var versionId = 0

    /**
     * 音频类型
     */
    private var bookType = 0

    /**
     * Null until the first book with chapters reaches initChapterData. After that the same
     * instance is reused, and only its data is swapped.
     */
    var chapterAdapter: NewAndOldChapterListAdapter? = null
    private var bookAdapter: NewAndOldBookListAdapter? = null
    private lateinit var recyclerBook: RecyclerView
    private lateinit var recyclerChapter: RecyclerView
    /**
     * Rebuilt from every non-empty book-list result. initDownload passes it to the download query,
     * and initDownload only runs when the chapter adapter is first created.
     */
    private val bookIds: MutableList<Int> = ArrayList()
    private lateinit var checkBox: CheckBox
    private lateinit var tvDownload: TextView

    /**
     * Records the target state of the bottom layout. The animation listeners re-check it, so a
     * fade that finishes late cannot override a newer show or hide.
     */
    @Volatile
    private var isPlayControlShow = false
    private lateinit var rlBottomLayout: RelativeLayout

    companion object {
        /**
         * The two Bundle keys must match the keys that getIntentData reads back.
         */
        fun newInstance(
            versionId: Int,
            bookType: Int,
        ): SjAudioNewAndOldFragment {
            val args = Bundle()
            args.putInt("versionId", versionId)
            args.putInt("bookType", bookType)
            val fragment = SjAudioNewAndOldFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sj_audio_new_old
    }

    override fun initView() {
        rlBottomLayout = findViewById(R.id.rl_bottom_layout)
        rlBottomLayout.setOnClickListener(this)
        tvDownload = findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(this)
        // The download button starts disabled with a grey background. updateDownloadCount enables
        // it once at least one chapter is selected.
        tvDownload.isEnabled = false
        tvDownload.setBackgroundResource(R.color.cccccc)
        checkBox = findViewById(R.id.checkBox)
        checkBox.setOnClickListener(this)
        recyclerBook = findViewById(R.id.recycler_book)
        recyclerBook.layoutManager = LinearLayoutManager(mActivity)
        recyclerChapter = findViewById(R.id.recycler_chapter)
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        // A position equal to the chapter count, one past the last chapter, spans all three
        // columns, and every other cell spans one. For example, with 7 chapters, positions 0 to 6
        // fill rows of three and position 7 takes a full row. The lookup dereferences
        // chapterAdapter, and the grid gets no adapter until chapterAdapter exists.
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (chapterAdapter!!.data.size == position) {
                        3
                    } else {
                        1
                    }
                }
            }
        recyclerChapter.layoutManager = gridLayoutManager
        sjAudioNewAndOldViewModel.sjBookListResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showLoadingLayout()
                }
                Status.SUCCESS, Status.DB -> {
                    showDataLayout()
                    // A null payload keeps the data layout but changes nothing else.
                    val dataList = it.data ?: return@observe
                    if (dataList.isNotEmpty()) {
                        bookIds.clear()
                        dataList.forEach { bookIds.add(it.bookId) }
                        // The first result creates the adapter and its callback, and later results
                        // only replace its data. Both paths select the first book and request play
                        // history, whose observer may then move the selection.
                        if (bookAdapter == null) {
                            bookAdapter = NewAndOldBookListAdapter()
                            bookAdapter!!.data = dataList
                            bookAdapter!!.changeCallBackListener = object :
                                NewAndOldBookListAdapter.BookChangeCallBackListener {
                                // Runs when the user taps another book. It loads that book's
                                // chapters and recomputes the select-all checkbox from the current
                                // selection and downloads.
                                override fun change(vo: AudioSjBookListVO) {
                                    if (vo.chapters != null) {
                                        initChapterData(null, vo.chapters!!)
                                    }
                                    if (null != chapterAdapter) {
                                        updateSelectStatus(
                                            vo.chapters,
                                            chapterAdapter!!.selectData,
                                            chapterAdapter!!.downloadMap
                                        )
                                    }
                                }
                            }
                            bookAdapter!!.selectSjAudioBookListVO = dataList[0]
                            recyclerBook.adapter = bookAdapter
                            initPlayHistory()
                        } else {
                            bookAdapter!!.data = dataList
                            bookAdapter!!.selectSjAudioBookListVO = dataList[0]
                            bookAdapter!!.notifyDataSetChanged()
                            initPlayHistory()
                        }
                        //初始化章节
                        if (dataList[0].chapters != null) {
                            // initChapterData reads bookAdapter's selection, so it must run after
                            // bookAdapter has been assigned above.
                            initChapterData(null, dataList[0].chapters!!)
                        }
                    } else {
                        showEmptyErrorLayout()
                    }
                }
                Status.ERROR, Status.FAIL -> {
                    // An error shows the error layout only if nothing has been displayed yet.
                    // Otherwise the existing lists stay visible.
                    if (bookAdapter == null && chapterAdapter == null) {
                        showErrorLayout()
                    } else {
                        showDataLayout()
                    }
                }
            }
        }
        sjAudioNewAndOldViewModel.playHistoryVO.observe(viewLifecycleOwner) {
            if (null != it && null != bookAdapter) {
                for (vo in bookAdapter!!.data) {
                    if (vo.bookId == it.bookId) {
                        bookAdapter!!.selectSjAudioBookListVO = vo
                        // bookPosition is treated as 1-based. For example, bookPosition 5 scrolls
                        // index 4 to the top with no offset.
                        val layoutManager = recyclerBook.layoutManager
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            vo.bookPosition - 1, 0
                        )
                        break
                    }
                }
                // The history is stored even when no book matched. In that case the current
                // selection stays, and only the highlight data changes.
                bookAdapter!!.playHistoryVO = it
                bookAdapter!!.notifyDataSetChanged()
                if (bookAdapter!!.selectSjAudioBookListVO.chapters.isNullOrEmpty().not()) {
                    initChapterData(it, bookAdapter!!.selectSjAudioBookListVO.chapters!!)
                }
            }
        }
    }

    /**
     * Requires bookAdapter to be set, because it copies bookAdapter's selection into the chapter
     * adapter. The first call creates the adapter, wires its selection callback, attaches it and
     * starts watching downloads. Later calls replace the data and refresh. A null playHistoryVO
     * leaves any previously stored history in place.
     */
    fun initChapterData(playHistoryVO: PlayHistoryVO?, list: List<AudioChapterVO>) {
        if (chapterAdapter == null) {
            chapterAdapter = NewAndOldChapterListAdapter(mActivity as PlayerBaseActivity)
            chapterAdapter!!.selectSjAudioBookListVO = bookAdapter!!.selectSjAudioBookListVO
            chapterAdapter!!.data = list
            if (null != playHistoryVO) {
                chapterAdapter!!.playHistoryVO = playHistoryVO
            }
            chapterAdapter!!.callBackListener = object : CallBackListener {
                override fun callBack() {
                    // Fires after the user changes the chapter selection. It refreshes the button
                    // count and re-evaluates whether the select-all checkbox should be ticked.
                    updateDownloadCount(chapterAdapter!!.selectData.size)
                    updateSelectStatus(
                        bookAdapter!!.selectSjAudioBookListVO.chapters,
                        chapterAdapter!!.selectData,
                        chapterAdapter!!.downloadMap
                    )
                }
            }
            recyclerChapter.adapter = chapterAdapter
            //下载数据只需要在创建的时候监听即可，有数据变更时自动监听然后设置下载状态
            initDownload()
        } else {
            chapterAdapter!!.selectSjAudioBookListVO = bookAdapter!!.selectSjAudioBookListVO
            chapterAdapter!!.data = list
            if (null != playHistoryVO) {
                chapterAdapter!!.playHistoryVO = playHistoryVO
            }
            chapterAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
        sjAudioNewAndOldViewModel.getSjAudioBookList(versionId, bookType)
    }

    private fun initPlayHistory() {
        sjAudioNewAndOldViewModel.getSjBookPlayHistory()
    }

    /**
     * Each emission rebuilds downloadMap from scratch. The adapter then marks chapters as
     * downloaded by looking them up in that map.
     */
    private fun initDownload() {
        sjAudioNewAndOldViewModel.getDownloadSjBookChapterList(bookIds)
            .observe(viewLifecycleOwner) { list ->
                Log.d("aaa", "下载数据发生变化======$list")
                // An empty or null result clears the previous downloadMap entries.
                if (list.isNullOrEmpty()) {
                    chapterAdapter?.downloadMap?.clear()
                    chapterAdapter?.notifyDataSetChanged()
                    return@observe
                }
                if (null != chapterAdapter) {
                    chapterAdapter!!.downloadMap.clear()
                    list.forEach {
                        // Keys are chapter ids as strings, which is the same form
                        // updateSelectStatus uses for its lookup.
                        chapterAdapter!!.downloadMap[it.chapterId.toString()] = it
                        chapterAdapter!!.notifyDataSetChanged()
                    }
                }
            }
    }

    /**
     * Reads the fragment's own arguments and does not use the bundle parameter.
     */
    override fun getIntentData(bundle: Bundle?) {
        arguments?.let {
            versionId = it.getInt("versionId")
            bookType = it.getInt("bookType")
        }
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the fragment is started, so download events sent while it
        // is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.checkBox -> {
                // The checkbox state after the click decides the action: checked selects every
                // chapter and unchecked clears the selection. Either way, the button count is
                // refreshed.
                if (checkBox.isChecked) {
                    //判断是否全选了
                    if (null != chapterAdapter) {
                        chapterAdapter!!.allSelect()
                        chapterAdapter!!.notifyDataSetChanged()
                        updateDownloadCount(chapterAdapter!!.selectData.size)
                    }
                } else {
                    if (null != chapterAdapter) {
                        chapterAdapter!!.allUnSelect()
                        chapterAdapter!!.notifyDataSetChanged()
                        updateDownloadCount(chapterAdapter!!.selectData.size)
                    }
                }
            }
            R.id.tv_download -> {
                if (null != chapterAdapter) {
                    val downloadIntent = Intent(mActivity, DownLoadService::class.java)
                    downloadIntent.putExtra("MSG", DownLoadService.ACTION_BATCH_DOWNLOAD)
                    val downloadTempList = ArrayList<DownloadTempAudioChapterVO>()
                    // Copies each selected chapter field by field into the temporary download form
                    // that insertDownloadList takes.
                    for (downloadSjBookChapterVO in chapterAdapter!!.selectData) {
                        downloadTempList.add(
                            DownloadTempAudioChapterVO(
                                downloadSjBookChapterVO.id,
                                downloadSjBookChapterVO.versionId,
                                downloadSjBookChapterVO.versionTitle,
                                downloadSjBookChapterVO.bookId,
                                downloadSjBookChapterVO.bookTitle,
                                downloadSjBookChapterVO.bookImage,
                                downloadSjBookChapterVO.categoryType,
                                downloadSjBookChapterVO.bookPosition,
                                downloadSjBookChapterVO.bookType,
                                downloadSjBookChapterVO.chapterId,
                                downloadSjBookChapterVO.chapterTitle,
                                downloadSjBookChapterVO.chapterPosition,
                                downloadSjBookChapterVO.chapterUrl,
                                downloadSjBookChapterVO.chapterSize,
                                downloadSjBookChapterVO.chapterTime,
                                downloadSjBookChapterVO.chapterMonth,
                                downloadSjBookChapterVO.status,
                                downloadSjBookChapterVO.completeSize
                            )
                        )
                    }
                    // The rows are inserted before the service is started with the batch-download
                    // action. After that, the checkbox, the button and the selection are reset to
                    // their empty state.
                    lifecycleScope.launch {
                        sjAudioNewAndOldViewModel.insertDownloadList(downloadTempList)
                        mActivity.startService(downloadIntent)
                        checkBox.isChecked = false
                        tvDownload.text = "立即下载"
                        tvDownload.setBackgroundResource(R.color.cccccc)
                        tvDownload.isEnabled = false
                        chapterAdapter!!.selectData.clear()
                    }
                }
            }
        }
    }

    /**
     * A positive count shows the count in the label and enables the button. For example, 3
     * selected chapters append "(3)". Zero or less restores the grey, disabled state.
     */
    private fun updateDownloadCount(selectDataCount: Int) {
        if (selectDataCount > 0) {
            tvDownload.text = "立即下载($selectDataCount)"
            tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
            tvDownload.isEnabled = true
        } else {
            tvDownload.text = "立即下载"
            tvDownload.setBackgroundResource(R.color.cccccc)
            tvDownload.isEnabled = false
        }
    }

    /**
     * 判断选择的是否为全选
     */
    fun updateSelectStatus(
        allDataList: List<AudioChapterVO>?,
        selectData: MutableList<AudioChapterVO>,
        downloadMap: MutableMap<String, DownloadSjBookChapterVO>
    ) {
        // A null chapter list ticks the checkbox. Otherwise the checkbox is ticked when downloaded
        // plus selected chapters equal the chapter count. For example, 10 chapters with 4
        // downloaded and 6 selected tick it. A chapter that is both downloaded and selected is
        // counted twice.
        val bookSize = allDataList?.size
        when (bookSize) {
            null -> {
                checkBox.isChecked = true
            }
            else -> {
                var downloadNum = 0
                var selectNum = 0
                allDataList.forEach {
                    if (downloadMap[it.chapterId.toString()] != null) {
                        downloadNum++
                    }
                    // Membership is decided by AudioChapterVO equality, not by chapter id.
                    if (selectData.contains(it)) {
                        selectNum++
                    }
                }
                checkBox.isChecked = downloadNum + selectNum == allDataList.size
            }
        }
    }

    /**
     * 线程模式改为MAIN
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        Log.d("aaa", "收到消息======" + messageEvent.event)
        // The edit event switches the chapter adapter to display mode 2 and fades the bottom
        // layout in. The complete event returns the adapter to mode 1 and fades the layout out.
        when (messageEvent.event) {
            //开始下载消息
            MessageEvent.EVENT_BATCH_DOWNLOAD_EDIT -> {
                if (null != chapterAdapter) {
                    chapterAdapter!!.showModel = 2
                    chapterAdapter!!.notifyDataSetChanged()
                }
                showPlayControl()
            }
            //全部下载完成
            MessageEvent.EVENT_BATCH_DOWNLOAD_COMPLETE -> {
                if (null != chapterAdapter) {
                    Log.d("aaa", "收到完成消息======")
                    chapterAdapter!!.showModel = 1
                    chapterAdapter!!.notifyDataSetChanged()
                }
                hidePlayControl()
            }
        }
    }

    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        // Playback start and stop both re-request play history, so the book selection and
        // highlight follow what is playing.
        initPlayHistory()
    }

    override fun notifyStop() {
        super.notifyStop()
        initPlayHistory()
    }

    private fun showPlayControl() {
        Log.d("aaa", "播放控制器显示====$isPlayControlShow")
        // A repeated show call is ignored while the flag is already set, so only one fade-in
        // starts per hidden-to-shown change.
        if (isPlayControlShow) {
            return
        }
        isPlayControlShow = true
        // Alpha runs from 0 to 1 over 500 ms. The view becomes visible at the start of the fade,
        // but only if no hide has cleared the flag in the meantime.
        val animator = ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 0.0f, 1.0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                Log.d("aaa", "播放控制器显示")
                if (isPlayControlShow) {
                    rlBottomLayout.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator.duration = 500
        animator.start()
    }

    private fun hidePlayControl() {
        Log.d("aaa", "播放控制器隐藏======$isPlayControlShow")
        // A hide call is ignored when the layout is already flagged hidden.
        if (!isPlayControlShow) {
            return
        }
        isPlayControlShow = false
        val animator = ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 1.0f, 0.0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            // The layout is set to GONE only if the flag is still false when the fade ends. A show
            // call made during the fade therefore keeps the layout visible.
            override fun onAnimationEnd(p0: Animator) {
                if (!isPlayControlShow) {
                    rlBottomLayout.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator.duration = 500
        animator.start()
    }
}
