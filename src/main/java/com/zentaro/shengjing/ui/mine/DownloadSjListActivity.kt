/*
 * Lists the downloaded audio items of one Bible version, grouped under two collapsible sticky
 * headers, and lets the user open a play dialog for an item or, in edit mode, select items and
 * remove their audio files and database rows. Chapter data arrives as LiveData from
 * DownloadSjListViewModel. Each emission is regrouped by bookType into SjAudioVersionVO groups and
 * handed to one DownloadSjBookListAdapter, which is built with its listeners on the first
 * emission. The adapter's selectData list is the shared selection state: the adapter callback, the
 * select-all checkbox and the bottom button all read it. initData reads versionId and bookTitle,
 * so getIntentData has to fill them first, and views must be bound in initView before initData or
 * onClick touch them.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.vo.DownloadListVO
import com.zentaro.shengjing.bean.vo.SjAudioVersionVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.mine.adapter.DownloadSjBookListAdapter
import com.zentaro.shengjing.ui.mine.dialog.DownloadPlayChapterDialog
import com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilFileManage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * 下载章节列表页面
 * @see PlayerBaseActivity
 */
@AndroidEntryPoint
class DownloadSjListActivity : Hilt_DownloadSjListActivity() {

    /**
     * Bound in initView; as lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivBack: ImageButton
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView
    private lateinit var stickyHeaderLayout: StickyHeaderLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var rlBottomLayout: RelativeLayout

    //全部下载章节标记
    lateinit var checkBox: CheckBox

    //下载按钮
    lateinit var tvDownload: TextView

    //圣经版本Id
    private var versionId = 0

    //标题
    private var bookTitle: String? = null

    //页面下载数据适配器
    var adapter: DownloadSjBookListAdapter? = null

    //下载 viewModel
    private val downloadSjListViewModel: DownloadSjListViewModel by viewModels()

    /**
     * The content layout must be set before the findViewById calls in initView can find these
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_list)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_download_list)

        ivBack = findViewById(R.id.iv_back_btn)
        ivBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)

        tvRight = findViewById(R.id.tv_right)
        tvRight.setOnClickListener(this)

        stickyHeaderLayout = findViewById(R.id.sticky_layout)
        // Keeps the current group header pinned at the top while its children scroll.
        stickyHeaderLayout.isSticky = true
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CustomItemDecoration(1))

        rlBottomLayout = findViewById(R.id.rl_bottom_layout)
        checkBox = findViewById(R.id.checkBox)
        checkBox.setOnClickListener(this)
        tvDownload = findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(this)
        // Nothing is selected at start, so the button begins grey and disabled; the same colour
        // and enabled pair is reapplied wherever selection can become empty.
        tvDownload.setBackgroundResource(R.color.cccccc)
        tvDownload.isEnabled = false
    }

    override fun initData() {
        tvTitle.text = bookTitle

        // The observer runs on every change to the chapter list and rebuilds all groups from
        // scratch each time.
        downloadSjListViewModel.getDownloadListBookChapterList(versionId)
            .observe(this) { chapters: List<@JvmSuppressWildcards DownloadListVO> ->
                //添加版本下面的列表数据
                val data: MutableList<SjAudioVersionVO> = ArrayList()
                val newAudioVOS: MutableList<DownloadListVO> = ArrayList()
                val oldAudioVOS: MutableList<DownloadListVO> = ArrayList()
                // Items are split by bookType: 1 goes to the 新约 group, 2 to the 旧约 group, and any
                // other value is dropped. For example, types [1, 2, 1] give a 新约 group of size 2
                // and a 旧约 group of size 1.
                for (chapter in chapters) {
                    if (chapter.bookType == 1) {
                        newAudioVOS.add(chapter)
                    }
                    if (chapter.bookType == 2) {
                        oldAudioVOS.add(chapter)
                    }
                }
                // Empty groups are skipped, so there may be 0, 1 or 2 groups, and a group's
                // position does not fix its bookType.
                if (newAudioVOS.isNotEmpty()) {
                    data.add(SjAudioVersionVO(1, "新约", newAudioVOS.size, newAudioVOS, true))
                }
                if (oldAudioVOS.isNotEmpty()) {
                    data.add(SjAudioVersionVO(2, "旧约", oldAudioVOS.size, oldAudioVOS, true))
                }

                // The adapter and its listeners are made once; later emissions only replace its
                // data.
                if (adapter == null) {
                    adapter = DownloadSjBookListAdapter(this)

                    adapter?.setOnHeaderClickListener { groupAdapter, holder, groupPosition ->
                        val downloadAdapter = groupAdapter as DownloadSjBookListAdapter
                        //点击组头时展开或收起该组
                        if (downloadAdapter.isExpand(groupPosition)) {
                            downloadAdapter.collapseGroup(groupPosition, false)
                        } else {
                            downloadAdapter.expandGroup(groupPosition, false)
                        }
                    }
                    adapter?.setOnChildClickListener { groupAdapter, holder, groupPosition, childPosition ->
                        val downloadAdapter = groupAdapter as DownloadSjBookListAdapter
                        // Works only because groupPosition and childPosition index the same group
                        // list that was assigned to adapter.data.
                        val vo =
                            (downloadAdapter.data[groupPosition] as SjAudioVersionVO).list[childPosition]

                        val playChapterDialog = DownloadPlayChapterDialog()
                        // The dialog receives only the item's bookId; the rest of the item is not
                        // passed.
                        playChapterDialog.bookId = vo.bookId //书籍唯一标识
                        playChapterDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                        playChapterDialog.show(supportFragmentManager, "DownloadPlayChapterDialog")
                    }
                    adapter?.callBackListener = object : CallBackListener {
                        override fun callBack() {
                            val downloadAdapter = adapter!!
                            // Runs after the adapter changes the selection. It compares the
                            // selected count with the total child count over all groups: with 3
                            // chapters, selecting 3 checks the box, while 2 leaves it unchecked.
                            val selectSize = downloadAdapter.selectData.size

                            //选中之后判断是否全部选中
                            val allData = ArrayList<DownloadListVO>()
                            for (downloadListVO in downloadAdapter.data!!) {
                                if (downloadListVO.list != null) {
                                    for (bookVO in downloadListVO.list) {
                                        allData.add(bookVO)
                                    }
                                }
                            }
                            checkBox.isChecked = selectSize == allData.size

                            // Same enable rule as the checkbox handler in onClick: the button is
                            // active only while something is selected.
                            if (downloadAdapter.selectData.isEmpty()) {
                                tvDownload.setBackgroundResource(R.color.cccccc)
                                tvDownload.isEnabled = false
                            } else {
                                tvDownload.setBackgroundResource(R.drawable.ripple_btn_download_bg)
                                tvDownload.isEnabled = true
                            }
                        }
                    }

                    adapter?.deleteCallBackListener = object :
                        DownloadSjBookListAdapter.DeleteCallBackListener {
                        override fun delete(downloadListVO: DownloadListVO) {
                            //先删除数据则无法找到文件地址删除文件
                            if (downloadListVO.categoryType == 1) {
                                lifecycleScope.launch {
                                    val chapterList =
                                        downloadSjListViewModel.getSjBookChapterByBookId(
                                            downloadListVO.bookId
                                        )
                                    for (audioBookChapter in chapterList) {
                                        //拼接文件路径
                                        val patch = AppSetting.PATH +
                                                audioBookChapter.categoryType + "-" +
                                                audioBookChapter.bookId + "-" +
                                                audioBookChapter.chapterId + ".mp3"

                                        //删除音频文件
                                        UtilFileManage.delete(patch)
                                    }

                                    //删除数据库保存的记录
                                    downloadSjListViewModel.deleteSjBook(downloadListVO.bookId)
                                }
                            } else {
                                //拼接文件路径
                                val patch = AppSetting.PATH +
                                        downloadListVO.categoryType + "-" +
                                        downloadListVO.bookId + "-" +
                                        downloadListVO.chapterId + ".mp3"

                                //删除音频文件
                                UtilFileManage.delete(patch)

                                //删除数据库保存的记录
                                downloadSjListViewModel.deleteCategoryBookChapter(downloadListVO.chapterId)
                            }
                        }
                    }

                    // The RecyclerView gets its adapter only here, on the first emission.
                    adapter?.data = data
                    recyclerView.adapter = adapter
                } else {
                    // Replaces all groups and redraws the whole list, since no finer change is
                    // computed.
                    adapter!!.data = data
                    adapter!!.notifyDataSetChanged()
                }
            }
    }

    /**
     * A saved state takes priority over the launching intent, so values written in
     * onSaveInstanceState are used after recreation. Missing keys leave versionId 0 and bookTitle
     * null.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            versionId = bundle.getInt("versionId")
            bookTitle = bundle.getString("bookTitle")
        } else {
            val bundleIntent = intent.extras
            if (bundleIntent != null) {
                versionId = bundleIntent.getInt("versionId")
                bookTitle = bundleIntent.getString("bookTitle")
            }
        }
    }

    /**
     * Uses the same keys that getIntentData reads back.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("bookTitle", bookTitle)
        savedInstanceState.putInt("versionId", versionId)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.iv_back_btn) {
            onBackPressed()
        } else if (id == R.id.tv_right) {
            // The edit mode is read from the button text. 编辑 switches the adapter to showModel 2
            // and shows the bottom bar; any other text switches back to showModel 1 and hides the
            // bar.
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
        } else if (id == R.id.checkBox) {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state that selects or clears everything.
            if (adapter != null) {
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
        } else if (id == R.id.tv_download) {
            if (adapter != null) {
                // One bookId is collected per selected item, and duplicates are kept.
                val bookIds = ArrayList<Int>()
                for (downloadListVO in adapter!!.selectData) {
                    bookIds.add(downloadListVO.bookId)
                }
                // In order, the coroutine loads every chapter of the selected books, deletes each
                // chapter's audio file, batch-deletes their database rows, and then resets the
                // selection. lifecycleScope cancels the coroutine if the activity is destroyed
                // part-way through.
                lifecycleScope.launch {
                    val selectChapterList =
                        downloadSjListViewModel.getSjBookChapterByBookIds(bookIds)
                    for (audioBookChapter in selectChapterList) {
                        //拼接文件路径
                        val patch = AppSetting.PATH +
                                audioBookChapter.categoryType + "-" +
                                audioBookChapter.bookId + "-" +
                                audioBookChapter.chapterId + ".mp3"

                        //删除音频文件
                        UtilFileManage.delete(patch)
                    }

                    //删除数据库保存的记录
                    downloadSjListViewModel.batchDeleteSjBookChapter(bookIds)
                    // Runs on the main dispatcher that lifecycleScope uses, after the deletions,
                    // so the button can be disabled directly here.
                    tvDownload.setBackgroundResource(R.color.cccccc)
                    tvDownload.isEnabled = false
                    adapter!!.selectData.clear()
                }
            }
        }
    }
}
