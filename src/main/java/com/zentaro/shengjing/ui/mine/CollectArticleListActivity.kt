/*
 * Lists the user's collected articles page by page. initData asks the view model for page 1, and
 * the observer set up in initView renders each result. Scrolling near the end, or tapping the
 * load-more footer, requests the next page. The fields type and page carry the state shared by
 * these paths: type 1 is a first load, with the full-screen progress, empty and error layouts,
 * while type 2 appends rows. EventBus events for collecting or uncollecting an article edit the
 * shown list in place; the activity registers in onCreate and unregisters in onDestroy.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.common.ArticleCollectMessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.mine.adapter.CollectArticleListAdapter
import com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class CollectArticleListActivity: Hilt_CollectArticleListActivity() {

    /**
     * The activity's own copy of loaded rows, kept apart from the adapter's list; uncollect
     * removes rows only from the adapter, so a re-collected article can still be found here.
     */
    private var data: MutableList<ArticleListVO>? = null

    private lateinit var recyclerView: RecyclerView
    private var lastVisibleItem: Int = 0 //RecyclerView中最后一个可见的item
    internal var adapter: CollectArticleListAdapter? = null
    internal val collectArticleListViewModel: CollectArticleListViewModel by viewModels()
    /* 1 初始化状态  2 上拉加载更多 */
    internal var type: Int = 1
    /**
     * Raised before each load-more request, replaced by the page in a successful response, and
     * lowered again on failure so a retry asks for the same page.
     */
    internal var page: Int = 1

    override fun setTitle(): String = "收藏列表"

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = manager.findLastVisibleItemPosition()
                val adapter = adapter
                if(adapter != null) {
                    // Fires when the last visible position is within two of the item count, e.g.
                    // itemCount 12 and last visible 10 gives 12 >= 12; the isLoadMore and
                    // isEnableLoadMore checks stop repeat or past-the-end requests.
                    if ((lastVisibleItem + 2) >= adapter.itemCount && !adapter.isLoadMore && adapter.isEnableLoadMore) {
                        adapter.loadMore()
                        adapter.notifyDataSetChanged()
                        page += 1
                        // type must be 2 before the request goes out, or the observer would
                        // replace the list instead of appending.
                        type = 2
                        collectArticleListViewModel.collectArticleList(UserManager.getUserId(this@CollectArticleListActivity), page)
                    }
                }
            }
        })
        recyclerView.layoutManager = manager

        collectArticleListViewModel.collectArticleListResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // Only a first load shows the dialog; load-more waits on the footer instead.
                    if(type == 1) {
                        showProgressDialog()
                    }
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showDataLayout()
                    val dataResult = it.data
                    if (dataResult != null) {
                        page = dataResult.page
                        val list = dataResult.list
                        if(!list.isNullOrEmpty()) {
                            if(type == 1) {
                                if(adapter == null) {
                                    // The adapter is built on the first successful load; its
                                    // footer listener repeats the scroll trigger's steps for taps.
                                    adapter = CollectArticleListAdapter(this).apply {
                                        setListener(object: BaseCommonAdapter.LoadMoreOnClickListener{
                                            override fun click() {
                                                if (adapter != null) {
                                                    adapter?.loadMore()
                                                    adapter?.notifyDataSetChanged()
                                                    page += 1
                                                    type = 2
                                                    collectArticleListViewModel.collectArticleList(UserManager.getUserId(this@CollectArticleListActivity), page)
                                                }
                                            }
                                        })
                                        // End test: rows on earlier pages plus this page reach the
                                        // total. With page 3, size 10, 4 rows and total 24, 20 + 4
                                        // >= 24 shows the end footer; with total 30, load-more
                                        // stays enabled.
                                        if((dataResult.page - 1) * dataResult.size + list.size >= dataResult.total) {
                                            setShowFooterDesc("-- 到底了 --")
                                        } else {
                                            setEnableLoadMore(true)
                                        }
                                        // Inside apply the adapter is the receiver, so this fills
                                        // the adapter's list; the activity's own copy is set just
                                        // after the adapter branch.
                                        data = list.toMutableList()
                                    }
                                    recyclerView.adapter = adapter
                                } else {
                                    adapter?.apply {
                                        if((dataResult.page - 1) * dataResult.size + list.size >= dataResult.total) {
                                            setShowFooterDesc("-- 到底了 --")
                                        } else {
                                            setEnableLoadMore(true)
                                        }
                                        data = list.toMutableList()
                                    }
                                    // The adapter's list was replaced wholesale, so a full refresh
                                    // is needed.
                                    adapter?.notifyDataSetChanged()
                                }
                                data = list.toMutableList()
                            } else {
                                // Append path: new rows are added and the loading state cleared
                                // before the end test decides between the end footer and more
                                // loading.
                                adapter?.apply {
                                    addData(list.toMutableList())
                                    loadMoreComplete()
                                    if((dataResult.page - 1) * dataResult.size + list.size >= dataResult.total) {
                                        setShowFooterDesc("-- 到底了 --")
                                    } else {
                                        setEnableLoadMore(true)
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                                // Keeps the activity's copy in step with the adapter so later
                                // collect events can find these rows.
                                data?.addAll(list)
                            }

                        } else {
                            // An empty first page means nothing is collected; an empty later page
                            // means the end was passed, so only the footer changes.
                            if(type == 1) {
                                showEmptyErrorLayout()
                            } else {
                                adapter?.loadMoreComplete()
                                adapter?.setShowFooterDesc("-- 到底了 --")
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
                else -> {
                    removeProgressDialog()
                    if(type == 1) {
                        showErrorLayout()
                    } else {
                        // Undo the page step taken before the request and re-enable load-more so
                        // the next scroll retries the same page.
                        page -= 1
                        adapter?.loadMoreComplete()
                        adapter?.setEnableLoadMore(true)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Resetting both fields makes the observer treat the reply as a first load.
        type = 1
        page = 1
        collectArticleListViewModel.collectArticleList(UserManager.getUserId(this), page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_article_list)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode runs the handler on the main thread, so it may touch the adapter and layouts
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: ArticleCollectMessageEvent) {
        when (messageEvent.event) {
            ArticleCollectMessageEvent.EVENT_ARTICLE_CL_COLLECT -> {
                Log.d("aaa", "通知取消收藏")
                val adapter = adapter
                if(adapter != null) {
                    // Removes only the first row with the matching id; the break leaves the loop
                    // right after the removal, before iteration moves on over the changed list.
                    for (item in adapter.data) {
                        if (item.id == messageEvent.articleId) {
                            adapter.data.remove(item)
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                    // Removing the last row switches to the empty layout.
                    if(adapter.data.isEmpty()) {
                        showEmptyErrorLayout()
                    }
                }
            }
            ArticleCollectMessageEvent.EVENT_ARTICLE_COLLECT -> {
                Log.d("aaa", "通知收藏")
                val adapter = adapter
                if(adapter != null) {
                    data?.apply {
                        if(this.isNotEmpty()) {
                            // The article is looked up in the activity's copy and reinserted at
                            // the top; an id not in that copy adds nothing.
                            for (item in this) {
                                if (item.id == messageEvent.articleId) {
                                    adapter.data.add(0, item)
                                    adapter.notifyDataSetChanged()
                                    break
                                }
                            }
                        }
                    }
                    // Brings the list back if an earlier uncollect had left the empty layout
                    // showing.
                    if(adapter.data.isNotEmpty()) {
                        showDataLayout()
                    }
                }
            }
            else -> {}
        }
    }
}
