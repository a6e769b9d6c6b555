/*
 * A compound view that shows a vertical book list beside a two-column chapter grid and keeps them
 * in step, for a ContentDetailsActivity host. initData builds both adapters on the first call and
 * refreshes them on later calls. It picks the selected book and the highlighted chapter from an
 * optional history entry, then scrolls each list to them. Picking a book passes that book to the
 * chapter adapter through a callback, and tapping a chapter sends book type, book position and
 * chapter position to the activity. updateChapterList re-syncs both lists to a new history entry;
 * any adapter that initData has not yet created is skipped.
 */
package com.zentaro.shengjing.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.adapter.BookListAdapter
import com.zentaro.shengjing.ui.home.adapter.ChapterListAdapter

class BookAndChapterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var recyclerBook: RecyclerView
    private var recyclerChapter: RecyclerView
    private var mBookListAdapter: BookListAdapter? = null
    private var mChapterListAdapter: ChapterListAdapter? = null
    private var mActivity: ContentDetailsActivity

    init {
        LayoutInflater.from(context).inflate(R.layout.book_and_chapter_layout, this)
        recyclerBook = findViewById<RecyclerView>(R.id.recycler_book).apply {
            layoutManager = LinearLayoutManager(context)
        }
        recyclerChapter = findViewById(R.id.recycler_chapter)
        recyclerChapter.layoutManager = GridLayoutManager(context, 2)
        // The view must be inflated with a ContentDetailsActivity context; any other context
        // throws ClassCastException here, during construction.
        mActivity = context as ContentDetailsActivity
    }

    fun initData(data: List<BookVO>, history: ContentHistoryVO?) {
        // The list must not be empty, since data[0] throws otherwise; the first book is selected
        // unless history matches another.
        var selectBook: BookVO = data[0]
        // so and hi are 1-based: so is the selected book's position (default 1, scrolling to index
        // 0), and hi is the history chapter, or -1 when there is none.
        var so = 1
        var hi = -1
        var historyBookId = -1

        history?.let {
            // The first book matching the history entry wins
            for (book in data) {
                if (book.bookId == history.bookId) {
                    so = book.position
                    selectBook = book
                    historyBookId = selectBook.bookId
                    // A stored chapter past the book's count is dropped; for example, chapter 30
                    // in a book whose count is 25 gives hi = -1, so no chapter is highlighted.
                    hi = if (history.chapterPosition > book.count) {
                        -1
                    } else {
                        history.chapterPosition
                    }
                    break
                }
            }
        }
        //设置一个监听。为了方便更新列表
        if (mBookListAdapter == null) {
            mBookListAdapter = BookListAdapter().apply {
                this.data = data
                this.historyVO = history
                this.selectBookVO = selectBook
                changeCallBackListener = object : BookListAdapter.BookChangeCallBackListener {
                    override fun change(bookVO: BookVO) {
                        mChapterListAdapter?.let {
                            it.selectBookVO = bookVO
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
            recyclerBook.adapter = mBookListAdapter
        } else {
            mBookListAdapter?.apply {
                this.data = data
                this.historyVO = history
                this.selectBookVO = selectBook
                notifyDataSetChanged()
            }
        }
        // Converts the 1-based book position to an adapter index; position 3 scrolls to index 2.
        recyclerBook.smoothScrollToPosition(so - 1)


        if (mChapterListAdapter == null) {
            mChapterListAdapter = ChapterListAdapter().apply {
                listener = object : ChapterListAdapter.ChapterOnClickListener {
                    override fun onClick(historyVO: ContentHistoryVO) {
                        mActivity.selectPager(
                            historyVO.bookType, historyVO.bookPosition, historyVO.chapterPosition
                        )
                    }
                }
                // The book list's current width is copied, so it is 0 if this runs before layout.
                width = recyclerBook.width
                // The !! relies on the book adapter having been created earlier in this same call.
                selectBookVO = mBookListAdapter!!.selectBookVO
                this.historyBookId = historyBookId
                chapterPosition = hi
            }
            recyclerChapter.adapter = mChapterListAdapter
        } else {
            mChapterListAdapter?.apply {
                width = recyclerBook.width
                selectBookVO = mBookListAdapter!!.selectBookVO
                this.historyBookId = historyBookId
                chapterPosition = hi
                notifyDataSetChanged()
            }
        }
        // Converts the 1-based chapter to an index; chapter 5 scrolls to index 4.
        recyclerChapter.smoothScrollToPosition(hi - 1)
    }

    /**
     * 根据当前的画面的信息，刷新内容
     */
    fun updateChapterList(history: ContentHistoryVO) {
        mBookListAdapter?.apply {
            // Books are matched by bookId; if none matches, the previous selection stays while
            // historyVO is still replaced.
            for (book in data) {
                if (book.bookId == history.bookId) {
                    this.selectBookVO = book
                    break
                }
            }
            this.historyVO = history
            notifyDataSetChanged()
            // Positions below 1 skip scrolling instead of passing a negative index.
            if (history.bookPosition >= 1) {
                recyclerBook.smoothScrollToPosition(history.bookPosition - 1)
            }
        }

        mChapterListAdapter?.apply {
            chapterPosition = history.chapterPosition
            historyBookId = history.bookId
            // The chapter grid follows whichever book the book adapter now has selected, including
            // the one left over when no match was found.
            selectBookVO = mBookListAdapter?.selectBookVO
            notifyDataSetChanged()
            if (history.chapterPosition >= 1) {
                recyclerChapter.smoothScrollToPosition(history.chapterPosition - 1)
            }
        }
    }
}
