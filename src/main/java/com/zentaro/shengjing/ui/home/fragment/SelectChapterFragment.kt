/*
 * Lets the reader pick a book and chapter from a two-page pager inside the host activity, which
 * must be a ContentDetailsActivity. The reading-history observer runs first. Its first non-null
 * value, or any null value, loads the book lists for the version id saved in preferences. A
 * successful load fills both pages and tells the activity where to open: the history position, or
 * book 1, chapter 1. Later history values only refresh the chapter lists. A version-selection
 * event reloads the books, but it is received only between onStart and onStop, while the fragment
 * is registered with EventBus.
 */
package com.zentaro.shengjing.ui.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.adapter.BookTypeAdapter
import com.zentaro.shengjing.ui.home.dialog.SelectSjVersionDialog
import com.zentaro.shengjing.ui.home.model.SjBookViewModel
import com.zentaro.shengjing.ui.home.view.BookAndChapterView
import com.zentaro.util.UtilSPutil
import com.zentaro.util.UtilStatusBar
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择圣经书名、章节Fragment
 */

@AndroidEntryPoint
class SelectChapterFragment:Hilt_SelectChapterFragment() {
    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private lateinit var mActivity: ContentDetailsActivity

    private val sjBookViewModel: SjBookViewModel by viewModels()

    private lateinit var rlTopLayout : RelativeLayout
    private lateinit var tvVersionTitle : TextView
    private lateinit var btnClose: Button
    private lateinit var tvChange : TextView
    private lateinit var pager: ViewPager
    private lateinit var newYueView: BookAndChapterView
    private lateinit var oldYueView: BookAndChapterView

    /**
     * Latest reading history, or null when there is none. The book-result observer reads it to
     * choose the starting page, book and chapter.
     */
    private var historyVO : ContentHistoryVO? = null

    /**
     * Makes sure a non-null history triggers only one book load. A null history never clears this
     * flag, so a later non-null value still counts as the first.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("aaa","执行=====onCreateView")
        return inflater.inflate(R.layout.fragment_select_chapter,container,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("aaa","执行=====onCreate")
        mActivity = activity as ContentDetailsActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("aaa","执行=====onViewCreated")
        initView(view)
        initData()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun initView(view: View) {
        rlTopLayout = view.findViewById(R.id.rl_top_layout)
        // The top margin equals the status bar height, so the header sits below the status bar.
        val params = rlTopLayout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = UtilStatusBar.getStatusBarHeight(activity)
        rlTopLayout.layoutParams = params

        tvVersionTitle = view.findViewById(R.id.tv_version_title)
        btnClose = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            mActivity.closeDrawerLayout()
        }
        tvChange = view.findViewById(R.id.tv_change)
        tvChange.setOnClickListener {
            // Shown through childFragmentManager, so the dialog is tied to this fragment's
            // lifecycle rather than the activity's.
            val dialog = SelectSjVersionDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(childFragmentManager,"SelectSjVersionDialog")
        }
        pager = view.findViewById(R.id.pager)
        // Page order matters. Index 0 holds newYueView, which is fed newData, and index 1 holds
        // oldYueView, which is fed oldData. The result observer maps history bookType 1 to page 0
        // and every other type to page 1.
        val dataList: MutableList<View> = ArrayList()
        newYueView = BookAndChapterView(mActivity)
        dataList.add(newYueView)
        oldYueView = BookAndChapterView(mActivity)
        dataList.add(oldYueView)
        val viewPagerAdapter = BookTypeAdapter()
        viewPagerAdapter.setData(dataList)
        pager.adapter = viewPagerAdapter

        // LOADING shows the progress dialog. SUCCESS and every other status remove it.
        sjBookViewModel.sjBookResult.observe(viewLifecycleOwner) {
            Log.d("aaa","章节回调=====$it")
            when(it.status){
                Status.LOADING->{
                    mActivity.showProgressDialog()
                }
                Status.SUCCESS->{
                    mActivity.removeProgressDialog()
                    // Null data returns early, leaving the pages, title and saved versionId
                    // unchanged.
                    val bookResult = it.data?:return@observe
                    newYueView.initData(bookResult.newData,historyVO)
                    oldYueView.initData(bookResult.oldData,historyVO)
                    if (null!=historyVO){
                        var chapterPosition = historyVO!!.chapterPosition
                        var bookVO: BookVO
                        var isFind = false
                        // bookVO starts as the first book of the matching list and is replaced
                        // only when a bookId matches. If nothing matches, the chapter resets to 1.
                        // Example: history bookType 1 with a bookId missing from newData gives
                        // initPager(newData, oldData, newData[0].bookType, newData[0].position, 1,
                        // versionId).
                        if (historyVO!!.bookType==1){
                            pager.currentItem = 0
                            bookVO = bookResult.newData[0]
                            for (book in bookResult.newData){
                                if (historyVO!!.bookId==book.bookId){
                                    bookVO = book
                                    isFind = true
                                    break
                                }
                            }
                            if (!isFind) chapterPosition = 1

                        }else{
                            pager.currentItem = 1
                            bookVO = bookResult.oldData[0]
                            for (book in bookResult.oldData){
                                if (historyVO!!.bookId==book.bookId){
                                    bookVO = book
                                    isFind = true
                                    break
                                }
                            }
                            if (!isFind) chapterPosition = 1
                        }

                        mActivity.initPager(bookResult.newData,bookResult.oldData,bookVO.bookType,
                            bookVO.position,chapterPosition,bookResult.versionId)
                    }else{
                        // With no history, the activity opens at bookType 1, position 1, chapter
                        // 1.
                        mActivity.initPager(bookResult.newData,bookResult.oldData,1,1,1,bookResult.versionId)
                    }
                    tvVersionTitle.text = bookResult.versionTitle
                    // Saving the loaded version id means later history-driven loads and version
                    // events request this version.
                    UtilSPutil.getInstance(this.context).setInt("versionId",bookResult.versionId)
                }
                else->{
                    mActivity.removeProgressDialog()
                }
            }
        }
        // Each emission replaces historyVO. Whether the books are reloaded depends on nullness and
        // isFirst.
        sjBookViewModel.getContentHistory().observe(viewLifecycleOwner){
            Log.d("aaa","获取阅读历史=====$it")
            if (null!=it){
                if (isFirst){
                    isFirst=false
                    historyVO = it
                    // -1 is the fallback when no version was ever saved, and it is passed to
                    // getBookResult unchanged.
                    val versionId = UtilSPutil.getInstance(context).getInt("versionId",-1)
                    sjBookViewModel.getBookResult(versionId)
                }else{
                    // After the first load, a history change only updates the chapter lists in
                    // both views. The activity pager is not re-initialised.
                    historyVO = it
                    newYueView.updateChapterList(historyVO!!)
                    oldYueView.updateChapterList(historyVO!!)
                }
            }else{
                // A null history reloads the books on every emission, and the result observer then
                // falls back to book 1, chapter 1.
                historyVO = it
                val versionId = UtilSPutil.getInstance(context).getInt("versionId",-1)
                sjBookViewModel.getBookResult(versionId)
            }
        }
    }

    /**
     * Delivered on the main thread. The book list is reloaded with whatever versionId is currently
     * stored in preferences, not a value carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent){
        if (messageEvent.event == MessageEvent.EVENT_SELECT_VERSION)
            sjBookViewModel.getBookResult(UtilSPutil.getInstance(context).getInt("versionId",-1))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("aaa","执行=====onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("aaa","执行=====onDestroyView")
    }

    private fun initData() {

    }

}
