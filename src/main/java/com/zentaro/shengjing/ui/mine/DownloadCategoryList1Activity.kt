/*
 * Lists the downloaded chapters of one book and lets the user select chapters and delete their
 * audio files and database records. getIntentData takes the book id and title from saved state or
 * the launching intent, initView wires the views, and initData observes the view model's chapter
 * list. The adapter is built on the first emission and refreshed on later ones. Selection changes
 * come back through the adapter's callback, which keeps the select-all box and the tvDownload
 * button in step. Playback events redraw the list.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.mine.adapter.DownloadCategoryChapterNoMonthAdapter
import com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilFileManage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadCategoryList1Activity : Hilt_DownloadCategoryList1Activity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var ivBack: ImageButton
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView
    internal lateinit var checkBox: CheckBox
    internal lateinit var tvDownload: TextView
    private lateinit var rlBottomLayout: RelativeLayout
    internal val downloadCategoryChapterModel: DownloadCategoryChapterModel by viewModels()
    internal var adapter: DownloadCategoryChapterNoMonthAdapter? = null
    /**
     * Stays 0 if neither bundle carries the key, because Bundle.getInt returns 0 for a missing
     * key; the list is then queried with book id 0.
     */
    private var bookId = 0
    private var bookTitle: String? = null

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
        // Nothing is selected at start, so the button begins grey and disabled; both selection
        // paths later re-enable it.
        tvDownload.setBackgroundResource(R.color.cccccc)
        tvDownload.isEnabled = false
    }

    override fun initData() {
        tvTitle.text = bookTitle
        downloadCategoryChapterModel.getDownloadListCategoryBookChapterList(bookId)
            .observe(this) { value: List<AudioChapterVO> ->
                if (adapter == null) {
                    adapter = DownloadCategoryChapterNoMonthAdapter(this)
                    adapter!!.callBackListener = object : CallBackListener {
                        override fun callBack() {
                            val size = adapter!!.selectData.size
                            // Ticks the select-all box only when every row is selected; for
                            // example 3 of 3 ticks it and 2 of 3 clears it. An empty list with an
                            // empty selection also counts as equal.
                            checkBox.isChecked = size == adapter!!.data.size
                            if (adapter!!.selectData.isEmpty()) {
                                tvDownload.setBackgroundResource(R.color.cccccc)
                                tvDownload.isEnabled = false
                            } else {
                                tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                                tvDownload.isEnabled = true
                            }
                        }
                    }
                    adapter!!.deleteCallBackListener = object :
                        DownloadCategoryChapterNoMonthAdapter.DeleteCallBackListener {
                        override fun delete(vo: AudioChapterVO) {
                            // Remove the downloaded audio file, then its database record
                            UtilFileManage.delete(AppSetting.PATH + vo.categoryType + "-" + vo.bookId + "-" + vo.chapterId + ".mp3")
                            downloadCategoryChapterModel.deleteCategoryBookChapter(vo.chapterId)
                        }
                    }
                    // toMutableList makes a new list, so changes the adapter makes to its data do
                    // not reach the emitted list.
                    adapter!!.data = value.toMutableList()
                    recyclerView.adapter = adapter
                } else {
                    adapter!!.data = value.toMutableList()
                    adapter!!.notifyDataSetChanged()
                }
            }
    }

    /**
     * Saved state is read before the intent extras, so a recreated activity keeps the same book;
     * onSaveInstanceState writes the same two keys.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            bookId = bundle.getInt("bookId")
            bookTitle = bundle.getString("bookTitle")
        } else {
            val bundle1 = intent.extras
            if (bundle1 != null) {
                bookId = bundle1.getInt("bookId")
                bookTitle = bundle1.getString("bookTitle")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookId", bookId)
        outState.putString("bookTitle", bookTitle)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.iv_back_btn -> onBackPressed()
            R.id.tv_right -> {
                // The label text itself records the mode. Edit mode sets showModel to 2 and shows
                // the bottom bar, and leaving it sets showModel back to 1 and hides the bar.
                if (tvRight.text.toString() == "编辑") {
                    tvRight.text = "完成"
                    if (adapter != null) {
                        adapter!!.showModel = 2
                        adapter!!.notifyDataSetChanged()
                    }
                    rlBottomLayout.visibility = View.VISIBLE
                } else {
                    tvRight.text = "编辑"
                    if (adapter != null) {
                        adapter!!.showModel = 1
                        adapter!!.notifyDataSetChanged()
                    }
                    rlBottomLayout.visibility = View.GONE
                }

            }
            R.id.checkBox -> {
                if (adapter != null) {
                    // The click has already flipped isChecked, so its new value decides between
                    // selecting and clearing all rows. The button state is then recomputed the
                    // same way the adapter callback does it.
                    if (checkBox.isChecked) {
                        adapter!!.allSelect()
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter!!.allUnSelect()
                        adapter!!.notifyDataSetChanged()
                    }
                    if (adapter!!.selectData.isEmpty()) {
                        tvDownload.setBackgroundResource(R.color.cccccc)
                        tvDownload.isEnabled = false
                    } else {
                        tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                        tvDownload.isEnabled = true
                    }
                }
            }
            // Deletes each selected chapter's file while collecting its chapter id. It then clears
            // the selection and disables the button, and removes all the records in one batch
            // call.
            R.id.tv_download -> {
                if (adapter != null) {
                    val idList = ArrayList<Int>()
                    for (vo in adapter!!.selectData) {
                        idList.add(vo.chapterId)
                        UtilFileManage.delete(AppSetting.PATH + vo.categoryType + "-" + vo.bookId + "-" + vo.chapterId + ".mp3")
                    }
                    tvDownload.setBackgroundResource(R.color.cccccc)
                    tvDownload.isEnabled = false
                    adapter!!.selectData.clear()
                    downloadCategoryChapterModel.batchDeleteCategoryBookChapter(idList)
                }
            }
        }
    }

    /**
     * Each playback event is first handled by the base class and then redraws every row; nothing
     * is redrawn before the adapter exists.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun notifyPause() {
        super.notifyPause()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun notifyStop() {
        super.notifyStop()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }
}
