/*
 * Shows a two-pane picker for the given version and book type: a vertical list of books and a
 * two-column grid of the chosen book's chapters. initData asks the view model for the book list.
 * Each list that arrives refreshes the book adapter and then asks for play history. When history
 * arrives, the matching book is selected, scrolled into view and its chapters are shown. Download
 * records are observed from the first chapter adapter's creation onward. Play, pause and stop
 * events fetch history again so the highlight follows playback.
 */
package com.zentaro.shengjing.player.fragment

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.player.adapter.PlayNewAndOldBookListAdapter
import com.zentaro.shengjing.player.adapter.PlayNewAndOldChapterListAdapter
import com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayerNewAndOldFragment : Hilt_PlayerNewAndOldFragment() {

    companion object {
        /**
         * Packs both ids into the arguments bundle, which getIntentData reads back under the same
         * keys.
         */
        fun newInstance(versionId: Int, bookType: Int): PlayerNewAndOldFragment {
            val bundle = Bundle()
            bundle.putInt("versionId", versionId)
            bundle.putInt("bookType", bookType)

            val fragment = PlayerNewAndOldFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Stay 0 until getIntentData copies them from the arguments, and are then passed unchanged to
     * getSjAudioBookList.
     */
    private var versionId = 0
    private var bookType = 0

    /**
     * 书列表
     */
    private lateinit var recyclerBook: RecyclerView

    /**
     * 章节列表
     */
    private lateinit var recyclerChapter: RecyclerView

    /**
     * Both stay null until the first data arrives; their null state decides between creating and
     * refreshing, and whether a failure shows the error layout.
     */
    private var bookAdapter: PlayNewAndOldBookListAdapter? = null
    private var chapterAdapter: PlayNewAndOldChapterListAdapter? = null
    /**
     * Rebuilt from each non-empty book list, but read only once, when initDownload first runs.
     */
    private val bookIds: MutableList<Int> = ArrayList()
    private val sjAudioNewAndOldViewModel: SjAudioNewAndOldViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_new_old
    }

    override fun initView() {
        recyclerBook = findViewById(R.id.recycler_book)
        recyclerBook.setLayoutManager(LinearLayoutManager(mActivity))

        recyclerChapter = findViewById(R.id.recycler_chapter)
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        recyclerChapter.setLayoutManager(gridLayoutManager)

        sjAudioNewAndOldViewModel.sjBookListResult.observe(viewLifecycleOwner) { listResource ->
            when (listResource.status) {
                Status.LOADING -> showLoadingLayout()
                // Cached (DB) and network results are handled the same way, so a list can be drawn
                // twice, once from each source.
                Status.DB, Status.SUCCESS -> {
                    showDataLayout()
                    if (listResource.data == null) return@observe
                    val list: List<AudioSjBookListVO> =
                        listResource.data as List<AudioSjBookListVO>
                    // An empty list shows the empty layout and leaves the adapters and bookIds as
                    // they were.
                    if (list.isEmpty()) {
                        showEmptyErrorLayout()
                    } else {
                        bookIds.clear()
                        for (bookVO in list) {
                            bookIds.add(bookVO.bookId)
                        }
                        if (bookAdapter == null) {
                            bookAdapter = PlayNewAndOldBookListAdapter()
                            bookAdapter!!.data = list
                            // Tapping a book shows its chapters with no history passed in, so the
                            // chapter adapter keeps any highlight it already had.
                            bookAdapter!!.changeCallBackListener = object :
                                PlayNewAndOldBookListAdapter.BookChangeCallBackListener {
                                override fun change(vo: AudioSjBookListVO) {
                                    val chapterList = vo.chapters
                                    if (chapterList != null) {
                                        initChapterData(null, chapterList)
                                    }
                                }
                            }
                            bookAdapter!!.selectSjAudioBookListVO = list[0]
                            recyclerBook.setAdapter(bookAdapter)

                            //初始化历史播放记录
                            initPlayHistory()
                        } else {
                            bookAdapter!!.data = list
                            bookAdapter!!.selectSjAudioBookListVO = list[0]
                            bookAdapter!!.notifyDataSetChanged()

                            //初始化历史播放记录
                            initPlayHistory()
                        }


                        //第一级展示
                        val chapters = list[0].chapters
                        if (chapters != null) {
                            initChapterData(null, chapters)
                        }
                    }
                }
                // On failure, data already on screen stays visible; the error layout appears only
                // if nothing has loaded yet.
                Status.ERROR, Status.FAIL -> if (bookAdapter == null && chapterAdapter == null) {
                    showErrorLayout()
                } else {
                    showDataLayout()
                }
                else -> {}
            }
        }

        //播放记录-需要滚动到指定目录
        sjAudioNewAndOldViewModel.playHistoryVO.observe(
            viewLifecycleOwner
        ) { playHistoryVO ->
            if (playHistoryVO != null && bookAdapter != null) {
                // Linear search by bookId; if no book matches, the current selection is kept.
                for (sjAudioBookListVO in bookAdapter!!.data) {
                    if (sjAudioBookListVO.bookId == playHistoryVO.bookId) {
                        //刷新UI
                        bookAdapter!!.selectSjAudioBookListVO = sjAudioBookListVO
                        //滚动指定书本目录-从0开始
                        val linearLayoutManager: LinearLayoutManager =
                            recyclerBook.layoutManager as LinearLayoutManager
                        // bookPosition is treated as 1-based: a book at position 3 is scrolled to
                        // index 2 and placed at the top.
                        linearLayoutManager.scrollToPositionWithOffset(
                            sjAudioBookListVO.bookPosition - 1,
                            0
                        )
                        break
                    }
                }

                //刷新UI
                bookAdapter!!.setPlayHistoryVO(playHistoryVO)
                bookAdapter!!.notifyDataSetChanged()

                //章节刷新
                val chapters = bookAdapter!!.selectSjAudioBookListVO.chapters
                if (chapters != null && !chapters.isEmpty()) {
                    initChapterData(playHistoryVO, chapters)
                }
            }
        }
    }

    /**
     * Creates the chapter adapter the first time and swaps its data afterwards; a null history
     * does not clear a history already set on the adapter.
     */
    fun initChapterData(
        playHistoryVO: PlayHistoryVO?,
        chapters: List<AudioChapterVO>
    ) {
        if (chapterAdapter == null) {
            chapterAdapter = PlayNewAndOldChapterListAdapter(mActivity as PlayerBaseActivity)
            chapterAdapter!!.data = chapters
            if (playHistoryVO != null) {
                chapterAdapter!!.setPlayHistoryVO(playHistoryVO)
            }
            recyclerChapter.setAdapter(chapterAdapter)

            // 初始化下载数据
            initDownload()
        } else {
            chapterAdapter!!.data = chapters
            if (playHistoryVO != null) {
                chapterAdapter!!.setPlayHistoryVO(playHistoryVO)
            }
            chapterAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // 获取目录数据
        sjAudioNewAndOldViewModel.getSjAudioBookList(versionId, bookType)
    }

    private fun initPlayHistory() {
        sjAudioNewAndOldViewModel.getSjBookPlayHistory()
    }

    /**
     * Observes download records for the collected book ids and rebuilds downloadMap, keyed by the
     * chapter id as a string.
     */
    private fun initDownload() {
        sjAudioNewAndOldViewModel.getDownloadSjBookChapterList(bookIds)
            .observe(viewLifecycleOwner) { downloadList ->
                Log.d("aaa", "下载数据发生变化======$downloadList")
                // A null or empty result is ignored, so entries already in downloadMap stay in
                // place.
                if (downloadList != null && !downloadList.isEmpty() && chapterAdapter != null) {
                    //这里默认全部刷新
                    chapterAdapter!!.downloadMap.clear()
                    for (downloadListVO in downloadList) {
                        chapterAdapter!!.downloadMap
                            .put(downloadListVO.chapterId.toString(), downloadListVO)
                        chapterAdapter!!.notifyDataSetChanged()
                    }
                }
            }
    }


    /**
     * The bundle parameter is not used; the values come from the fragment's arguments, and a
     * missing key gives 0.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (arguments != null) {
            versionId = arguments!!.getInt("versionId")
            bookType = arguments!!.getInt("bookType")
        }
    }

    /**
     * Every playback change fetches play history again, which reselects the book and refreshes
     * both adapters.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        initPlayHistory()
    }

    override fun notifyPause() {
        super.notifyPause()
        initPlayHistory()
    }

    override fun notifyStop() {
        super.notifyStop()
        initPlayHistory()
    }

    /**
     * Together with showActionBar returning false, this fragment shows no action bar of its own.
     */
    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }
}
