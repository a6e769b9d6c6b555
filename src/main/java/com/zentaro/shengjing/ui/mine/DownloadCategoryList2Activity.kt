/*
 * Shows a book's downloaded chapters grouped by month and lets the user delete them, either one
 * month at a time or in bulk by selecting months in an edit mode. The month list comes from
 * DownloadCategoryChapterModel as observed data and is handed to a
 * DownloadCategoryChapterMonthAdapter, which is built on the first emission and refilled on later
 * ones. The adapter's selection callback and the header checkbox keep the checkbox and the bottom
 * button in step with the adapter's selectData. bookId and bookTitle come from the saved state or
 * the launching intent and are written back in onSaveInstanceState.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.mine.adapter.DownloadCategoryChapterMonthAdapter
import com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilFileManage

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class DownloadCategoryList2Activity : Hilt_DownloadCategoryList2Activity() {

    private lateinit var ivBack : ImageButton
    private lateinit var tvTitle : TextView
    private lateinit var tvRight : TextView
    private lateinit var recyclerView : RecyclerView
    private lateinit var rlBottomLayout: RelativeLayout
    lateinit var checkBox: CheckBox
    lateinit var tvDownload : TextView
    /**
     * Zero until getIntentData reads it; it keys the month-list query and the bulk delete.
     */
    private var bookId = 0
    private var bookTitle : String? = null

    private val downloadCategoryChapterModel: DownloadCategoryChapterModel by viewModels()
    /**
     * Stays null until the first list emission, so each click branch that uses it checks for null
     * first.
     */
    var adapter : DownloadCategoryChapterMonthAdapter?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_category_list)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_download_list)
        ivBack = findViewById(R.id.iv_back_btn)
        ivBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvRight = findViewById(R.id.tv_right)
        tvRight.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        rlBottomLayout = findViewById(R.id.rl_bottom_layout)
        checkBox = findViewById(R.id.checkBox)
        checkBox.setOnClickListener(this)
        tvDownload = findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(this)
        // The button starts greyed and disabled because nothing is selected yet; it is enabled
        // only where selectData is found non-empty.
        tvDownload.setBackgroundResource(R.color.cccccc)
        tvDownload.isEnabled = false
    }

    override fun initData() {
        tvTitle.text = bookTitle
        // Relies on bookId having been set by getIntentData first. The first emission creates and
        // attaches the adapter; later emissions only swap in a fresh copy of the list and redraw.
        downloadCategoryChapterModel.getDownloadListCategoryMonthList(bookId).observe(this){
            when (adapter) {
                null -> {
                    adapter = DownloadCategoryChapterMonthAdapter(this)
                    adapter!!.callBackListener = object :CallBackListener{
                        override fun callBack() {
                            // The box is ticked when every month is selected, e.g. 3 of 3; with 2
                            // of 3 it is cleared. An empty list with nothing selected also ticks
                            // it, since 0 equals 0.
                            if (adapter!!.selectData.size == adapter!!.data.size){
                                checkBox.isChecked = true
                            } else {
                                checkBox.isChecked = false
                            }
                            if (adapter!!.selectData.isEmpty()){
                                tvDownload.setBackgroundResource(R.color.cccccc)
                                tvDownload.isEnabled = false
                            } else {
                                tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                                tvDownload.isEnabled = true
                            }
                        }
                    }
                    adapter!!.deleteCallBackListener = object : DownloadCategoryChapterMonthAdapter.DeleteCallBackListener{
                        override fun delete(vo: DownloadCategoryMonthVO) {
                           lifecycleScope.launch {
                               // Files are removed before the rows because each path is built from
                               // a row's categoryType, bookId and chapterId; for 2, 7 and 15 the
                               // file is AppSetting.PATH followed by "2-7-15.mp3". Deleting the
                               // rows first would leave nothing to name the files.
                               downloadCategoryChapterModel.getDbCategoryAudioBookListResult(vo.bookId, vo.chapterMonth).forEach { entity ->
                                   UtilFileManage.delete(AppSetting.PATH + entity.categoryType + "-" + entity.bookId + "-" + entity.chapterId + ".mp3")
                               }
                               downloadCategoryChapterModel.deleteCategoryChapterByBookIdAndMonth(vo.bookId, vo.chapterMonth)
                           }
                        }

                    }
                    adapter!!.data = it.toMutableList()
                    recyclerView.adapter = adapter
                }
                else -> {
                    adapter!!.data = it.toMutableList()
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null){
            // A saved bundle takes priority over the intent, so a recreated activity keeps the
            // book it showed; getInt yields 0 when the key is absent.
            bookId = bundle.getInt("bookId")
            bookTitle = bundle.getString("bookTitle")
        } else{
            if (intent.extras != null){
                bookId = intent.extras?.getInt("bookId")!!
                bookTitle = intent.extras?.getString("bookTitle")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so that getIntentData can read them back from the saved bundle after recreation.
        outState.putInt("bookId",bookId)
        outState.putString("bookTitle",bookTitle)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.iv_back_btn->{
                onBackPressed()
            }
            R.id.tv_right->{
                // The label itself holds the mode: "编辑" switches into selection mode and shows the
                // bottom bar with showModel 2, any other text switches back with showModel 1 and
                // hides it.
                when (tvRight.text.toString()) {
                    "编辑" -> {
                        tvRight.text = "完成"
                        if (adapter != null){
                            adapter!!.showModel = 2
                            adapter!!.notifyDataSetChanged()
                        }
                        rlBottomLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        tvRight.text = "编辑"
                        if (adapter != null){
                            adapter!!.showModel = 1
                            adapter!!.notifyDataSetChanged()
                        }
                        rlBottomLayout.visibility = View.GONE
                    }
                }
            }
            R.id.checkBox->{
                if (adapter != null){
                    // A CheckBox has already toggled when its click arrives, so isChecked is the
                    // new state to apply to all months.
                    if (checkBox.isChecked){
                        adapter!!.allSelect()
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter!!.allUnSelect()
                        adapter!!.notifyDataSetChanged()
                    }
                    // Same enable rule as the adapter callback, applied to the selection just
                    // changed.
                    if (adapter!!.selectData.isEmpty()){
                        tvDownload.setBackgroundResource(R.color.cccccc)
                        tvDownload.isEnabled = false
                    } else {
                        tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                        tvDownload.isEnabled = true
                    }
                }
            }
            R.id.tv_download->{
                // removes the downloaded files and records of the selected months
                if (adapter != null){
                    // Months are copied into a new list before launching, so the coroutine works
                    // from this snapshot of the selection.
                    val monthList: MutableList<Int> = ArrayList()
                    adapter!!.selectData.forEach {
                        monthList.add(it.chapterMonth)
                    }
                    lifecycleScope.launch {
                        downloadCategoryChapterModel.getDbCategoryChapterByBookIdAndMonths(bookId, monthList).forEach { entity ->
                            UtilFileManage.delete(AppSetting.PATH + entity.categoryType + "-" + entity.bookId + "-" + entity.chapterId + ".mp3")
                        }
                        // Rows are deleted last for the same reason as in the single-month delete;
                        // afterwards the button is greyed and selectData emptied to match nothing
                        // being selected.
                        downloadCategoryChapterModel.deleteDbCategoryChapterByBookIdAndMonths(bookId, monthList)
                        tvDownload.setBackgroundResource(R.color.cccccc)
                        tvDownload.isEnabled = false
                        adapter!!.selectData.clear()
                    }
                }
            }
        }
    }
}
