/*
 * Shows the current user's collected ideas as a paged list. It requests page 1 from the view model
 * in initData, and later pages when the list nears its end or the footer is clicked. The page and
 * type fields are shared by every request path and by the ideaCollectListResult observer, which
 * reads type to choose between replacing the data, appending it, or showing the progress, empty
 * and error layouts. Un-collect, support and un-support go through the view model with the user
 * id. A successful un-collect posts an IdeaMessageEvent and updates the adapter.
 */
package com.zentaro.shengjing.ui.gospel

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.result.IdeaListResult
import com.zentaro.shengjing.common.IdeaMessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.adapter.IdeaCollectListAdapter
import com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 收藏列表页面
 */
@AndroidEntryPoint
class IdeaCollectListActivity:Hilt_IdeaCollectListActivity() {

    /**
     * Resolved lazily on first use, which must come after setContentView in onCreate has inflated
     * the layout holding recycler_view.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    private val ideaCategoryViewModel: IdeaCollectListViewModel by viewModels()
    /**
     * Adapter position of the last visible row, refreshed on every scroll callback.
     */
    private var lastVisibleItem = 0

    var adapter: IdeaCollectListAdapter? = null

    /**
     * The result observer reads this: 1 replaces the adapter data and may show the full-page
     * progress, empty or error layouts; 2 appends and only updates the footer.
     */
    var type = 1 //1:第一次请求加载、2:加载更多
    /**
     * Goes up before each load-more request, is overwritten by the server's page on success, and
     * goes back down when a load-more fails.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idea_collect_list)
    }

    override fun initView() {
        val manager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                    adapter?.apply {
                        // Triggers when the last visible row is within two positions of itemCount;
                        // e.g. with itemCount 20, lastVisibleItem 18 gives 20 >= 20.
                        if (lastVisibleItem + 2 >= this.itemCount) {
                            // Proceeds only when the adapter is not already in its load-more state
                            // and load-more was enabled by an earlier result, so repeated
                            // onScrolled calls do not send duplicate requests.
                            if (!isLoadMore && this.isEnableLoadMore) {
                                loadMore()
                                notifyDataSetChanged()
                                //加载数据
                                page += 1
                                // Must be set before the request so that the observer appends the
                                // returned page instead of replacing the list.
                                type = 2
                                ideaCategoryViewModel.ideaCollectList(
                                   UserManager.getUserId(this@IdeaCollectListActivity),
                                    page
                                )
                            }
                        }
                    }
                }
            })
        recyclerView.layoutManager = manager

        //收藏列表
        ideaCategoryViewModel.ideaCollectListResult.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                    if (type == 1) {//第一次加载页面
                        showProgressDialog()
                    }
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showDataLayout()

                    // A null payload leaves the observer after the dialog is removed, with page
                    // unchanged.
                    val data = it.data as IdeaListResult? ?: return@Observer
                    page = data.page
                    // An empty first page shows the empty layout; an empty later page means the
                    // end was passed, so only the footer changes.
                    if (data.list.isNullOrEmpty()) {//数据为空
                        if (type == 1) {//第一次加载页面
                            showEmptyErrorLayout()
                        } else {
                            adapter?.loadMoreComplete()
                            adapter?.setShowFooterDesc("-- 到底了 --")
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        if (type == 1) {
                            // The adapter and its footer click listener are created once, on the
                            // first successful non-empty load; any later type-1 result reuses the
                            // adapter and just replaces its data.
                            if (adapter == null) {
                                adapter = IdeaCollectListAdapter(this)
                                adapter?.setListener(object :
                                    BaseCommonAdapter.LoadMoreOnClickListener {
                                    override fun click() {
                                        if (adapter != null) {
                                            adapter?.loadMore()
                                            adapter?.notifyDataSetChanged()
                                            //加载数据
                                            page += 1
                                            type = 2
                                            ideaCategoryViewModel.ideaCollectList(
                                                UserManager.getUserId(this@IdeaCollectListActivity),
                                                page
                                            )
                                        }
                                    }

                                })
                                //判断是否可以加载更多
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    // Items received so far are (page - 1) * size + list.size;
                                    // e.g. page 2, size 10 and 7 items gives 17, so with count 17
                                    // the footer shows the end text instead of enabling load-more.
                                    adapter?.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                adapter?.data = data.list.toMutableList()
                                recyclerView.adapter = adapter
                            } else {
                                //判断是否可以加载更多
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    adapter?.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                adapter?.data = data.list.toMutableList()
                                adapter?.notifyDataSetChanged()
                            }
                        } else {
                            //加载更多
                            adapter?.apply {
                                this.addData(data.list.toMutableList())
                                this.loadMoreComplete()
                                // Same end-of-list check, counted with the page just appended.
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    adapter?.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                else -> {
                    removeProgressDialog()
                    if (type == 1) {
                        showErrorLayout()
                    } else {
                        // Rolls page back so that the next scroll or footer click asks for the
                        // same page again; load-more is re-enabled to allow that retry.
                        page -= 1
                        adapter?.loadMoreComplete()
                        adapter?.setEnableLoadMore(true)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })


        //取消收藏回调
        ideaCategoryViewModel.unCollect.observe(this, Observer {
            Log.d("aaa","取消收藏回调===="+it)
            when (it.status) {
                Status.SUCCESS -> {
                    adapter?.apply {
                        // Acts only when the adapter holds an unCollectVO; the inner it is that
                        // item, and its id is posted with EVENT_IDEA_CL_COLLECT before the
                        // adapter's unCollect() runs.
                        unCollectVO?.let {
                            Log.d("aaa","发送取消收藏的消息")
                            //发送取消收藏的消息
                            EventBus.getDefault().post(IdeaMessageEvent(IdeaMessageEvent.EVENT_IDEA_CL_COLLECT,it.id))
                            unCollect()
                        }
                    }
                }
                else -> {}
            }
        })

        //点赞回调
        ideaCategoryViewModel.support.observe(this, Observer {
            // Support results are only logged; the list state is not touched here.
            Log.d("aaa","点赞回调===="+it)
        })


        //取消点赞回调
        ideaCategoryViewModel.unSupport.observe(this, Observer {
            Log.d("aaa","取消点赞回调===="+it)
        })
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    /**
     * Resets to first-load values so that the observer shows the progress dialog and treats the
     * result as a full replacement.
     */
    override fun initData() {
        Log.d("aaa","初始化收藏列表")
        type = 1
        page = 1
        ideaCategoryViewModel.ideaCollectList(
            UserManager.getUserId(this),
            page
        )
    }

    override fun setTitle(): String {
        return "收藏列表"
    }

    /**
     * 取消收藏
     */
    fun unCollect(ideaId:Int){
        // The outcome arrives through the unCollect observer registered in initView.
        ideaCategoryViewModel.unCollect(ideaId = ideaId,uid = UserManager.getUserId(this))
    }


    /**
     * 点赞
     */
    fun support(ideaId:Int){
        // The outcome is only logged by the support observer.
        ideaCategoryViewModel.support(ideaId = ideaId,uid = UserManager.getUserId(this))
    }

    /**
     * 取消点赞
     */
    fun unSupport(ideaId:Int){
        // The outcome is only logged by the unSupport observer.
        ideaCategoryViewModel.unSupport(ideaId = ideaId,uid = UserManager.getUserId(this))
    }
}
