/*
 * Shows a book's chapter list in a dialog pinned to the bottom of the screen, for the given bookId
 * and month. The list comes from the network when a connection exists and from the local database
 * otherwise. Results arrive through the view model's LiveData observers, which build or refresh
 * one CategoryBookAudioAdapter. Once a list is shown, the dialog also watches downloaded chapters
 * and requests play history, which marks the last played chapter and, on first load, scrolls to
 * it. Deleting a chapter removes both its mp3 file and its database record.
 */
package com.zentaro.shengjing.player.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel
import com.zentaro.shengjing.ui.audio.adapter.CategoryBookAudioAdapter
import com.zentaro.util.UtilFileManage
import com.zentaro.util.UtilNetStatus

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoryBookChapterDialog: Hilt_CategoryBookChapterDialog() {

    private lateinit var mActivity: PlayerBaseActivity
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var btnRefresh: Button
    private var adapter: CategoryBookAudioAdapter? = null
    private lateinit var tvClose: TextView
    /**
     * Set once a DB-status result has built the adapter, so that a later SUCCESS result does not
     * register the download observer or request play history a second time.
     */
    private var hasDbData: Boolean = false
    private lateinit var progressBar: ProgressBar
    private lateinit var llRefresh: LinearLayout

    private val categoryBookChapterDialogViewModel by viewModels<CategoryBookChapterDialogViewModel>()

    /**
     * Shared by every adapter this screen builds.
     */
    private val deleteListener = object : CategoryBookAudioAdapter.DeleteCallBackListener {
        override fun delete(vo: AudioChapterVO) {
            // Builds the file name from category, book and chapter: categoryType 1, bookId 5 and
            // chapterId 12 give AppSetting.PATH + "1-5-12.mp3". The file is deleted first, then
            // the chapter's database row.
            UtilFileManage.delete(AppSetting.PATH + vo.categoryType + "-" + vo.bookId + "-" + vo.chapterId + ".mp3")
            categoryBookChapterDialogViewModel.deleteCategoryBookChapterByChapterId(vo.chapterId)
        }
    }

    /**
     * Both default to 0 and must be assigned before the dialog is created. They survive recreation
     * through onSaveInstanceState and onCreate.
     */
    var bookId: Int = 0
    var month: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_player_chapter_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // If a key is missing, the current field value is kept.
            bookId = it.getInt("bookId", bookId)
            month = it.getInt("month", month)
        }
        // The dialog may only be hosted by a PlayerBaseActivity; any other host makes this cast
        // throw.
        mActivity = activity as PlayerBaseActivity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookId", bookId)
        outState.putInt("month", month)
    }

    private var isFirstInit = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so every recreated list scrolls once to the last played
        // chapter.
        isFirstInit = true
        initView(view)
        initData()
    }

    private fun initData() {
        // Chooses the source: the network request reports through categoryAudioBookListResult, and
        // the database query reports through dbCategoryAudioBookListResult.
        if (UtilNetStatus.isHasConnection(context)){
            categoryBookChapterDialogViewModel.getAudioCategoryBookList(bookId, month)
        } else {
            categoryBookChapterDialogViewModel.getDbCategoryAudioBookListResult(bookId, month)
        }
    }

    private fun initDownload() {
        // Each emission rebuilds downloadMap from scratch, keyed by chapterId as a string.
        // Chapters that are no longer downloaded therefore lose their mark.
        categoryBookChapterDialogViewModel.getDownloadCategoryBookChapterList(bookId, month).observe(viewLifecycleOwner){
            Log.d("aaa","下载的数据变化")
            adapter?.apply {
                downloadMap.clear()
                it.forEach {
                    downloadMap[it.chapterId.toString()] = it
                }
                notifyDataSetChanged()
            }
        }
    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context)

        btnRefresh = view.findViewById(R.id.btn_refresh)
        // Retry runs the same connection check again, so it may switch between the network and the
        // database.
        btnRefresh.setOnClickListener {
            initData()
        }
        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener {
            dismiss()
        }
        progressBar = view.findViewById(R.id.progressBar)
        llRefresh = view.findViewById(R.id.ll_refresh)

        categoryBookChapterDialogViewModel.categoryAudioBookListResult.observe(viewLifecycleOwner){
            when(it.status){
                Status.LOADING -> progressBar.visibility = View.VISIBLE
                Status.DB -> {
                    Log.d("aaa","db的数据")
                    llRefresh.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // A DB-status result always builds a fresh adapter and replaces any list
                    // already shown.
                    adapter = CategoryBookAudioAdapter(mActivity)
                    adapter!!.deleteCallBackListener = deleteListener
                    adapter!!.data = it.data as List<AudioChapterVO>
                    mRecyclerView.adapter = adapter
                    hasDbData = true
                    initDownload()
                    categoryBookChapterDialogViewModel.getCategoryBookPlayHistory(bookId)
                }
                Status.SUCCESS -> {
                    llRefresh.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    Log.d("aaa","network的数据")
                    it.data?.apply {
                        // Reuses the adapter if one exists, for example one built from a DB
                        // result, and only swaps in the network data.
                        if(adapter == null) {
                            adapter = CategoryBookAudioAdapter(mActivity)
                            adapter!!.deleteCallBackListener = deleteListener
                            adapter!!.data = this
                            mRecyclerView.adapter = adapter
                        } else {
                            adapter!!.data = this
                            adapter!!.notifyDataSetChanged()
                        }
                        // Skipped when the DB branch has already started the download observer and
                        // the history request.
                        if(!hasDbData) {
                            initDownload()
                            categoryBookChapterDialogViewModel.getCategoryBookPlayHistory(bookId)
                        }
                    }
                }
                Status.FAIL , Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    // The retry panel appears only when no list is shown; an existing list stays
                    // visible after a failure.
                    if(adapter == null) {
                        llRefresh.visibility = View.VISIBLE
                    }
                }
            }
        }

        categoryBookChapterDialogViewModel.dbCategoryAudioBookListResult.observe(viewLifecycleOwner){
            // A null or empty result from the database leaves the view unchanged.
            if(!it.isNullOrEmpty()) {
                adapter = CategoryBookAudioAdapter(mActivity)
                adapter!!.deleteCallBackListener = deleteListener
                adapter!!.data = it
                mRecyclerView.adapter = adapter
                initDownload()
                categoryBookChapterDialogViewModel.getCategoryBookPlayHistory(bookId)
            }
        }

        categoryBookChapterDialogViewModel.playHistoryVO.observe(viewLifecycleOwner){
            if(it != null) {
                adapter?.apply {
                    playHistoryVO = it
                    notifyDataSetChanged()
                }
                // Scrolls only on the first history value for this view; later updates only redraw
                // the rows.
                if(isFirstInit) {
                    isFirstInit = false
                    // chapterPosition is treated as 1-based: a value of 3 puts adapter index 2 at
                    // the top with zero offset.
                    mRecyclerView.run {
                        //首次加载时滚动到上次播放的章节
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it.chapterPosition - 1, 0)
                    }
                }
            }
        }
    }

    /**
     * Lets callers outside the dialog redraw every row; it does nothing before an adapter exists.
     */
    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        // The window is sized before super.onStart: full width, height wrapped to its content,
        // anchored at the bottom.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        super.onStart()
    }

    /**
     * Reloads play history after playback starts, so the marked chapter follows what is playing.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        categoryBookChapterDialogViewModel.getCategoryBookPlayHistory(bookId)
    }

    /**
     * Reloads play history after playback stops, so the list reflects the latest saved position.
     */
    override fun notifyStop() {
        super.notifyStop()
        categoryBookChapterDialogViewModel.getCategoryBookPlayHistory(bookId)
    }
}
