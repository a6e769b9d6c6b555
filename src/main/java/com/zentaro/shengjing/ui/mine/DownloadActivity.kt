/*
 * Shows the downloaded books in a list and lets the user delete one after confirming in a dialog.
 * The activity observes the view model's downloadBookList. On the first emission it builds the
 * adapter; on later ones it only swaps in the new data. Both onResume and each finished delete ask
 * the view model to reload that list, which feeds the observer. A delete walks the matching
 * chapter records to remove their mp3 files, then removes the records, then reloads.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.DownloadBookVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.ui.mine.adapter.DownloadAdapter
import com.zentaro.shengjing.ui.mine.model.DownloadViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilFileManage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DownloadActivity : Hilt_DownloadActivity() {

    private lateinit var recyclerView: RecyclerView
    private val downloadViewModel: DownloadViewModel by viewModels()
    /**
     * Stays null until the first list arrives; the observer uses that null check to choose between
     * creating the adapter and refreshing it.
     */
    private var adapter: DownloadAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CustomItemDecoration(1))

        // Every emitted list lands here: the first builds and attaches the adapter with its delete
        // listener, and later ones replace the data and redraw every row.
        downloadViewModel.downloadBookList.observe(this, {
            Log.d("aaa", "数据回调===$it")
            if (adapter == null) {
                adapter = DownloadAdapter(this)
                adapter?.deleteCallBackListener = object :
                    DownloadAdapter.DeleteCallBackListener {
                    override fun delete(vo: DownloadBookVO) {
                        AlertDialog.Builder(this@DownloadActivity)
                            .setTitle("温馨提示").setMessage("您确认要删除此内容吗？")
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // Remove the downloaded audio files first, then their records
                                if (vo.categoryType == 1) {
                                    // Items with categoryType 1 are removed through their
                                    // versionId, so every chapter stored under that version goes;
                                    // any other type is removed through its bookId.
                                    lifecycleScope.launch {
                                        val downloadChapterByVersionId =
                                            downloadViewModel.getDownloadChapterByVersionId(vo.versionId)
                                        for (downloadChapter in downloadChapterByVersionId) {
                                            // The path is PATH plus categoryType, bookId and
                                            // chapterId joined by dashes; for example, type 1,
                                            // book 5, chapter 12 gives PATH + "1-5-12.mp3".
                                            UtilFileManage.delete(
                                                AppSetting.PATH + downloadChapter.categoryType + "-" + downloadChapter.bookId + "-" + downloadChapter.chapterId + ".mp3"
                                            )
                                        }
                                        // The records are deleted only after the loop, because the
                                        // loop needs them to build the file paths.
                                        downloadViewModel.deleteChapterByVersionId(vo.versionId)
                                        // Reloading after the delete lets the observer refresh the
                                        // list without the removed item.
                                        downloadViewModel.downloadList()
                                    }
                                } else {
                                    lifecycleScope.launch {
                                        val downloadChapterByBookId =
                                            downloadViewModel.getDownloadChapterByBookId(vo.bookId)
                                        for (downloadChapter in downloadChapterByBookId) {
                                            UtilFileManage.delete(
                                                AppSetting.PATH + downloadChapter.categoryType + "-" + downloadChapter.bookId + "-" + downloadChapter.chapterId + ".mp3"
                                            )
                                        }
                                        downloadViewModel.deleteChapterByBookId(vo.bookId)
                                        downloadViewModel.downloadList()
                                    }

                                }

                            }.create().show()
                    }
                }

                // The data is set before the adapter is attached, so the first layout already has
                // rows.
                adapter?.data = it
                recyclerView.adapter = adapter
            } else {
                adapter?.data = it
                adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list reloads every time the screen returns to the foreground, so it reflects records
        // changed while it was hidden.
        downloadViewModel.downloadList()
    }

    override fun initData() {

    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun setTitle(): String {
        return "下载列表"
    }
}
