/*
 * Shows a two-pane picker: a vertical list of books on the left and a two-column grid of chapters
 * for the selected book on the right. It reads a version id from shared preferences and asks the
 * view model for a book result. When the result arrives, it fills the adapters from either the new
 * or old book list depending on `type`. The adapters are created on the first successful result
 * and reused afterwards. Picking a book pushes it into the chapter adapter, and picking a chapter
 * saves history and opens the content screen. After each load the saved reading position is
 * restored, and a version-change event from EventBus triggers a fresh fetch.
 */
package com.zentaro.shengjing.ui.home.fragment

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.DirectoryActivity
import com.zentaro.shengjing.ui.home.adapter.BookListAdapter
import com.zentaro.shengjing.ui.home.adapter.ChapterListAdapter
import com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class BookAndChapterFragment : Hilt_BookAndChapterFragment() {
    /**
     * The layout must contain `recycler_book` and `recycler_chapter`, which `initView` looks up.
     */
    override fun getLayoutId() = R.layout.fragment_book_and_chapter

    /**
     * Scoped to this fragment, so the same instance and its LiveData outlive view recreation
     * within the fragment's life.
     */
    private val bookAndChapterViewModel by viewModels<BookAndChapterViewModel>()

    //左边书本内容适配
    private var mBookListAdapter: BookListAdapter? = null

    //右边章节适配
    var mChapterListAdapter: ChapterListAdapter? = null

    /**
     * Assigned in `initView` before the result observer is registered, so the observer can always
     * use it.
     */
    private lateinit var recyclerChapter: RecyclerView

    private lateinit var recyclerBook: RecyclerView

    //1新约   其他旧约
    private var type = 1

    override fun setActionBar(): Int = 0

    override fun showActionBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's whole life rather than its view, so events can arrive
        // while no view exists; the handler only calls the view model, whose LiveData is observed
        // with `viewLifecycleOwner`.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        recyclerBook = findViewById<RecyclerView>(R.id.recycler_book)
            .apply {
                layoutManager = LinearLayoutManager(this@BookAndChapterFragment.context)
                // The adapter is still null on the first call; the observer attaches it later via
                // `recyclerBook.adapter = this`.
                adapter = mBookListAdapter
            }
        recyclerChapter = findViewById<RecyclerView>(R.id.recycler_chapter)
            .apply {
                layoutManager = GridLayoutManager(this@BookAndChapterFragment.context, 2)
                adapter = mChapterListAdapter
            }

        // Tied to `viewLifecycleOwner`, so the observer is dropped when the view is destroyed and
        // re-added on recreation, where the last value is redelivered.
        bookAndChapterViewModel.sjBookResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    showLoadingLayout()
                }
                Status.SUCCESS -> {
                    showDataLayout()
                    resource.data?.let { bookResult ->
                        (mActivity as DirectoryActivity).setVersionTitle(bookResult.versionTitle)
                        // `type` 1 uses `newData`, and every other value uses `oldData`; the two
                        // branches are otherwise identical.
                        when (type) {
                            1 -> {
                                bookResult.newData?.let { newData ->
                                    if (newData.isNotEmpty()) {
                                        mBookListAdapter?.let { bookAdapter ->
                                            bookAdapter.data = newData
                                            // Every reload, for example after a version change,
                                            // resets the selection to the first book before
                                            // history may move it.
                                            bookAdapter.selectBookVO = (newData[0])
                                            bookAdapter.notifyDataSetChanged()
                                        }
                                            ?: let {
                                                mBookListAdapter =
                                                    BookListAdapter().apply {
                                                        data = newData
                                                        selectBookVO = (newData[0])
                                                        changeCallBackListener = object :
                                                            BookListAdapter.BookChangeCallBackListener {
                                                            // Keeps the chapter grid in step with the book the
                                                            // user taps in the left list.
                                                            override fun change(vo: BookVO) {
                                                                mChapterListAdapter?.let {
                                                                    it.selectBookVO = (vo)
                                                                    it.notifyDataSetChanged()
                                                                }
                                                            }
                                                        }
                                                        recyclerBook.adapter = this
                                                    }
                                            }

                                        mChapterListAdapter?.let {
                                            // The width is read when the result arrives; a view
                                            // that has not been laid out yet reports 0.
                                            it.width = recyclerBook.width
                                            // Non-null here, because the block above has either
                                            // updated or created the book adapter.
                                            it.selectBookVO = (mBookListAdapter!!.selectBookVO)
                                            it.notifyDataSetChanged()
                                        }
                                            ?: let {
                                                mChapterListAdapter =
                                                    ChapterListAdapter().apply {
                                                        listener = object :
                                                            ChapterListAdapter.ChapterOnClickListener {
                                                            override fun onClick(historyVO: ContentHistoryVO) {
                                                                // Runs in the fragment's lifecycle scope, so
                                                                // navigation starts only after `saveContentHistory`
                                                                // returns, and the work is cancelled if the fragment
                                                                // is destroyed first.
                                                                lifecycleScope.launch {
                                                                    bookAndChapterViewModel.saveContentHistory(
                                                                        historyVO
                                                                    )
                                                                    mActivity.intent(ContentDetailsActivity::class.java)
                                                                }
                                                            }
                                                        }
                                                        width = recyclerBook.width
                                                        selectBookVO = mBookListAdapter!!.selectBookVO
                                                        recyclerChapter.adapter = this
                                                    }
                                            }

                                        // Called only after both adapters exist, because it reads
                                        // and updates each of them.
                                        initReadHistory()
                                    }
                                }
                            }
                            else -> {
                                bookResult.oldData?.let { oldData ->
                                    if (oldData.isNotEmpty()) {
                                        mBookListAdapter?.let { bookAdapter ->
                                            bookAdapter.data = oldData
                                            bookAdapter.selectBookVO = (oldData[0])
                                            bookAdapter.notifyDataSetChanged()
                                        }
                                            ?: let {
                                                mBookListAdapter =
                                                    BookListAdapter().apply {
                                                        data = oldData
                                                        selectBookVO = (oldData[0])
                                                        changeCallBackListener = object :
                                                            BookListAdapter.BookChangeCallBackListener {
                                                            override fun change(vo: BookVO) {
                                                                mChapterListAdapter?.let {
                                                                    it.selectBookVO = (vo)
                                                                    it.notifyDataSetChanged()
                                                                }
                                                            }
                                                        }
                                                        recyclerBook.adapter = this
                                                    }
                                            }

                                        mChapterListAdapter?.let {
                                            it.width = recyclerBook.width
                                            it.selectBookVO = (mBookListAdapter!!.selectBookVO)
                                            it.notifyDataSetChanged()
                                        }
                                            ?: let {
                                                mChapterListAdapter =
                                                    ChapterListAdapter().apply {
                                                        listener = object :
                                                            ChapterListAdapter.ChapterOnClickListener {
                                                            override fun onClick(historyVO: ContentHistoryVO) {
                                                                lifecycleScope.launch {
                                                                    bookAndChapterViewModel.saveContentHistory(
                                                                        historyVO
                                                                    )
                                                                    mActivity.intent(ContentDetailsActivity::class.java)
                                                                }
                                                            }
                                                        }
                                                        width = recyclerBook.width
                                                        selectBookVO = mBookListAdapter!!.selectBookVO
                                                        recyclerChapter.adapter = this
                                                    }
                                            }

                                        initReadHistory()
                                    }
                                }
                            }
                        }
                    }
                }
                // FAIL shows the server-supplied message if there is one, while ERROR always shows
                // a fixed network-error toast.
                Status.FAIL -> {
                    showErrorLayout()
                    resource.message?.let { showToast(it) }
                }
                Status.ERROR -> {
                    showErrorLayout()
                    showToast("网络异常")
                }
                else -> {
                }
            }
        }
    }

    /**
     * Observes the saved history and, for the first book whose `bookId` matches, selects that
     * book, scrolls to it, and points the chapter grid at the saved chapter. A null history value
     * changes nothing. `position` and `chapterPosition` are treated as 1-based, hence the `- 1`
     * when scrolling. For example, a chapter of 2 in a book with count 3 sets `chapterPosition` 2
     * and scrolls to index 1. A chapter of 5 with count 3 falls back to target 1 (index 0) and
     * leaves the adapter's previous `chapterPosition` untouched.
     */
    private fun initReadHistory() {
        bookAndChapterViewModel.getContentHistory().observe(viewLifecycleOwner) { vo ->
            Log.d("aaa", "阅读历史数据======$vo")
            vo?.let {
                mBookListAdapter?.data?.let { bookData ->
                    mBookListAdapter?.let { adapter ->
                        if (bookData.isNotEmpty()) {
                            adapter.data.forEach { bookVO ->
                                if (bookVO.bookId == it.bookId) {
                                    mBookListAdapter?.selectBookVO = bookVO
                                    mBookListAdapter?.notifyDataSetChanged()
                                    // For example, a book at position 4 scrolls the list to index
                                    // 3.
                                    recyclerBook.smoothScrollToPosition(bookVO.position - 1)

                                    val target = if (it.chapterPosition <= bookVO.count) {
                                        mChapterListAdapter?.chapterPosition = it.chapterPosition
                                        it.chapterPosition
                                    } else {
                                        1
                                    }
                                    mChapterListAdapter?.selectBookVO = bookVO
                                    // Records which book the history belongs to, separately from
                                    // the currently selected book.
                                    mChapterListAdapter?.historyBookId = it.bookId
                                    mChapterListAdapter?.notifyDataSetChanged()
                                    recyclerChapter.smoothScrollToPosition(target - 1)

                                    // Ends this emission's handling at the first match, so
                                    // duplicate `bookId` values never override it.
                                    return@observe
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The view model is asked for the books of the stored version; -1 is passed when no version id
     * has been saved.
     */
    override fun initData() {
        Log.d("aaa", "通知更新数据")
        bookAndChapterViewModel.getBookResult(
            UtilSPutil.getInstance(context)
                .getInt("versionId", -1)
        )
    }

    override fun getIntentData(bundle: Bundle?) {
        // `Bundle.getInt` returns 0 for a missing key, so a non-null bundle without "type" yields
        // 0 (old data) rather than falling through to arguments. The default of 1 only applies
        // until this runs.
        type = bundle?.getInt("type") ?: arguments?.getInt("type") ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that `getIntentData` reads, so the chosen list survives
        // recreation.
        outState.putInt("type", type)
    }

    /**
     * Re-runs the fetch after the base class handles its reload, for example from the error
     * layout.
     */
    override fun reload() {
        super.reload()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onCreate`, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Only `EVENT_SELECT_VERSION` is handled and other events are
     * ignored. It re-fetches with the newly stored version id, and the result observer then
     * refreshes both panes and restores history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.event) {
            MessageEvent.EVENT_SELECT_VERSION -> {
                bookAndChapterViewModel.getBookResult(
                    UtilSPutil.getInstance(context)
                        .getInt("versionId", -1)
                )
            }
        }
    }
}
