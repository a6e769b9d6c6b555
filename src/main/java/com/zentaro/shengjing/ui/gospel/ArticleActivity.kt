/*
 * Shows a paged article list with pull-to-refresh and a retry footer. initView builds the adapter,
 * feeds it the view model's paging stream, and watches its load states to drive the refresh
 * spinner and the empty or error layouts. reload goes back to the data layout and refreshes the
 * list. The adapter is shared by these collectors, which are launched only after initView has
 * assigned it.
 */
package com.zentaro.shengjing.ui.gospel

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentaro.shengjing.R
import com.zentaro.shengjing.ui.gospel.adapter.ArticleAdapter
import com.zentaro.shengjing.ui.gospel.adapter.PostsLoadStateAdapter
import com.zentaro.shengjing.ui.gospel.model.ArticleViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ArticleActivity : Hilt_ArticleActivity() {

    private val articleViewModel: ArticleViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    var adapter: ArticleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)
    }

    override fun setTitle(): String  = "文章列表"

    override fun showActionBar(): Boolean = true

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        refreshLayout = findViewById(R.id.refresh_layout)
        adapter = ArticleAdapter(mActivity)
        // The footer follows the append load state, and its retry callback calls adapter.retry,
        // which repeats only the failed page load.
        recyclerView.adapter = adapter!!.withLoadStateFooter(
            PostsLoadStateAdapter(object : PostsLoadStateAdapter.RetryCallBackListener {
                override fun callBack() {
                    adapter?.retry()
                }
            })
        )
        // A swipe reloads the list from its first page, and the load-state collector below clears
        // the spinner when that refresh stops loading.
        refreshLayout.setOnRefreshListener {
            adapter?.refresh()
        }
        // Keep the refresh indicator in sync with the refresh load state
        lifecycleScope.launchWhenCreated {
            adapter?.loadStateFlow?.collectLatest { loadStates ->
                refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        // Load the list of items to be displayed and submit the data to the adapter
        lifecycleScope.launchWhenCreated {
            // Each PagingData emitted by the view model is handed to the adapter, which shows its
            // pages in the list.
            articleViewModel.getArticleList().collect {
                Log.d("aaa", "数据初始化=====" + it)
                adapter!!.submitData(it)
            }
        }

        // 总体加载状态的监听，和页面相关
        lifecycleScope.launch {
            adapter!!.loadStateFlow.collectLatest { it: CombinedLoadStates ->
                if (it.refresh is LoadState.Error) {
                    Log.d("aaa", "报异常了====" + (it.refresh))
                    val state: LoadState.Error = it.refresh as LoadState.Error
                    if (state.error.message == "empty") {
                        showEmptyErrorLayout()
                    } else if(state.error.message == "error") {
                        showErrorLayout()
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * The data layout is shown before refreshing so the list is visible while it loads. If the
     * refresh fails, the error collector switches the layout again.
     */
    override fun reload() {
        super.reload()
        showDataLayout()
        adapter?.refresh()
    }
}
