/*
 * Shows a paged list of discussion entries loaded through DiscussListViewModel and lets a
 * logged-in user post a new one from a dialog. initData requests page 1 with type 1. Scrolling
 * near the end, or tapping the adapter's load-more footer, raises page, sets type 2 and requests
 * the next page of 10. One callback handles each Resource emitted by discussListResult and uses
 * type to tell a first load or refresh (replace the list, show the empty or error layout) from an
 * append (add rows, roll page back on failure). Because the callback reads the shared page and
 * type fields when the result arrives, both must be set before every getDiscussList call.
 */
package com.zentaro.shengjing.ui.gospel

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.result.DiscussListResult
import com.zentaro.shengjing.bean.vo.DiscussVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.adapter.DiscussAdapter
import com.zentaro.shengjing.ui.gospel.dialog.SendDiscussDialog
import com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscussListActivity : Hilt_DiscussListActivity() {

    private lateinit var recyclerView: RecyclerView
    private val discussViewModel: DiscussListViewModel by viewModels()
    private lateinit var llEmpty: LinearLayout
    var adapter: DiscussAdapter? = null
    /**
     * 1 marks a first load or refresh and 2 marks a load-more, and the result callback branches on
     * it for progress, empty and error handling.
     */
    var type = 1
    /**
     * The 1-based page last requested; success overwrites it with the server's page and a failed
     * load-more decrements it.
     */
    var page = 1
    private lateinit var btnSend: FloatingActionButton
    private var lastVisibleItem = 0
    override fun setTitle() = "福音问答"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discuss)
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initView() {
        llEmpty = findViewById(R.id.ll_empty)
        recyclerView = findViewById(R.id.recycler_view)
        btnSend = findViewById(R.id.btn_send)
        // Clicks go to this activity's onClick override, which handles btn_send.
        btnSend.setOnClickListener(this)
        recyclerView.addItemDecoration(
            CustomItemDecoration(
                1
            )
        )
        // Kept in a local so the scroll listener can query the last visible position from the same
        // manager set on the list below.
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                adapter?.apply {
                    // Fires when the last visible row is within two of the end; for example, with
                    // itemCount 12, reaching position 10 gives 10 + 2 >= 12.
                    if (lastVisibleItem + 2 >= itemCount) {
                        // Both guards stop a request from starting when the adapter reports a load
                        // already running or load-more turned off, so repeated scroll events don't
                        // send the same page twice.
                        if (isLoadMore) {
                            return
                        }
                        if (!isEnableLoadMore) {
                            return
                        }
                        //数据加载更多中
                        loadMore()
                        notifyDataSetChanged()
                        // page and type change before the request so the callback treats the
                        // answer as an append to the next page.
                        page++
                        type = 2
                        discussViewModel.getDiscussList(UserManager.getUserId(this@DiscussListActivity), page, 10)
                    }
                }
            }
        })
        recyclerView.layoutManager = mLayoutManager
        // Handles every emission of the list result; a null resource is ignored.
        val callBack = { resource: Resource<DiscussListResult>? ->
            resource?.let {
                when (it.status) {
                    Status.LOADING -> {
                        // Only a first load or refresh shows the blocking progress dialog, and
                        // load-more relies on the adapter's footer instead.
                        if (type == 1) {
                            showProgressDialog()
                        }
                    }
                    Status.SUCCESS -> {
                        removeProgressDialog()
                        showDataLayout()
                        lateinit var data: DiscussListResult
                        recyclerView.visibility = View.VISIBLE
                        llEmpty.visibility = View.GONE
                        if (resource.data != null) {
                            data = resource.data
                            // Syncs page with the page the server says it returned.
                            page = data.page
                            //刷新页面或者初始化页面
                            if (data.list != null && data.list.isNotEmpty()) {
                                //刷新页面,或者首次加载页面
                                if (type == 1) {
                                    // The adapter is created on the first non-empty result, and
                                    // its footer click listener repeats the scroll listener's
                                    // load-more steps.
                                    if (adapter == null) {
                                        adapter = DiscussAdapter(this@DiscussListActivity)
                                        adapter!!.setListener(object : BaseCommonAdapter.LoadMoreOnClickListener{
                                            override fun click() {
                                                adapter?.let {
                                                    //数据加载更多中
                                                    it.loadMore()
                                                    it.notifyDataSetChanged()
                                                    page++
                                                    type = 2
                                                    discussViewModel.getDiscussList(UserManager.getUserId(this@DiscussListActivity), page, 10)
                                                }
                                            }

                                        })
                                        //判断是否加载完全部的数据
                                        if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                            adapter!!.showFooterDesc = "-- 到底了 --"
                                        } else {
                                            adapter!!.setEnableLoadMore(true)
                                        }
                                        //刷新或者第一次加载数据
                                        adapter!!.data = data.list.toMutableList()
                                        recyclerView.adapter = adapter
                                    } else {
                                        //判断是否加载完全部的数据
                                        if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                            adapter!!.showFooterDesc = "-- 到底了 --"
                                        } else {
                                            adapter!!.setEnableLoadMore(true)
                                        }

                                        //刷新或者第一次加载数据
                                        adapter!!.data = data.list.toMutableList()
                                        adapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    //加载更多数据
                                    if (adapter != null) {
                                        // The append path needs an existing adapter; with none,
                                        // the page is dropped.
                                        adapter!!.addData(data.list.toMutableList())
                                        // Clears the adapter's loading state so later scroll or
                                        // footer events can request again.
                                        adapter!!.loadMoreComplete()
                                        if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                            adapter!!.showFooterDesc = "-- 到底了 --"
                                        } else {
                                            adapter!!.setEnableLoadMore(true)
                                        }
                                        adapter!!.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                //刷新页面,或者首次加载页面
                                if (type == 1) {
                                    // An empty first page swaps the list for the empty layout.
                                    llEmpty.visibility = View.VISIBLE
                                    recyclerView.visibility = View.GONE
                                } else {
                                    // An empty page during load-more only marks the end of the
                                    // list in the footer.
                                    adapter?.let { a ->
                                        a.loadMoreComplete()
                                        a.showFooterDesc = "-- 到底了 --"
                                        a.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any status other than LOADING or SUCCESS is treated as a failure.
                        removeProgressDialog()
                        if (type == 1) {
                            showErrorLayout()
                        } else {
                            // Rolls page back so the next load-more asks for the same page again,
                            // and load-more is re-enabled for that retry.
                            page--
                            adapter?.let { a ->
                                a.loadMoreComplete()
                                a.setEnableLoadMore(true)
                                a.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        discussViewModel.discussListResult.observe(this) { callBack(it) }

        // Like and unlike results are only logged.
        discussViewModel.support.observe(this){
            Log.d("aaa", "点赞=====$it")
        }
        discussViewModel.unSupport.observe(this){
            Log.d("aaa", "取消点赞=====$it")
        }
    }

    override fun initData() {
        // Resetting both fields makes the callback treat the answer as a fresh first page.
        type = 1
        page = 1
        discussViewModel.getDiscussList(UserManager.getUserId(this),page, 10)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_send -> {
                // A logged-out user is sent to login and no dialog is opened.
                if (!UserManager.isLogin(this)){
                    showToast("请先登录")
                    intent(LoginActivity::class.java)
                    return
                }
                val dialogSendDiscuss = SendDiscussDialog()
                dialogSendDiscuss.listener = object : SendDiscussDialog.SendDiscussCallBackListener{
                    override fun callBack(vo: DiscussVO) {
                        // A posted entry is inserted at the top locally without a reload; with no
                        // adapter yet, the whole list is reloaded instead.
                        adapter?.apply {
                            data.add(0,vo)
                            notifyDataSetChanged()
                            recyclerView.scrollToPosition(0)
                        }?: let {
                            initData()
                        }
                    }

                }
                // The style must be set before show so the dialog uses CustomDialog.
                dialogSendDiscuss.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialogSendDiscuss.show(supportFragmentManager, "SendDiscussDialog")
            }
        }
    }


    /**
     * Sends a like for the given discussion with the current user id, and the observer on support
     * only logs the result.
     */
    fun support(discussId: Int){
        discussViewModel.support(discussId,UserManager.getUserId(this))
    }

    /**
     * Sends an unlike the same way, and the result is only logged by the unSupport observer.
     */
    fun unSupport(discussId: Int){
        discussViewModel.unSupport(discussId,UserManager.getUserId(this))
    }
    /**
     * Retrying from the error layout reruns initData, which resets page and type before requesting
     * page 1.
     */
    override fun reload() {
        super.reload()
        initData()
    }
}
