/*
 * Shows the current user's saved study explanations as a paged list built with the Paging library.
 * initView wires the RecyclerView and adapter, then starts three coroutines. One loads PagingData
 * from the view model and submits it to the adapter. The other two watch the adapter's load
 * states: one shows a progress dialog while a refresh runs, and the other clears it and picks the
 * data, empty or error layout.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.adapter.PostsLoadStateAdapter
import com.zentaro.shengjing.ui.mine.adapter.CollectExplanationListAdapter
import com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 查经收藏列表
 */
@AndroidEntryPoint
class CollectExplanationListActivity : Hilt_CollectExplanationListActivity() {

    private val collectExplanationListViewModel: CollectExplanationListViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until initView creates it; the later !! uses assume initView has already run.
     */
    var adapter: CollectExplanationListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_explanation_list)
    }

    override fun setTitle(): String {
        return "查经收藏"
    }

    override fun getIntentData(extras: Bundle?) {
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.addItemDecoration(
            CustomItemDecoration(1)
        )

        adapter = CollectExplanationListAdapter(this)

        // The footer shows the state of appended pages, and its retry button calls adapter.retry
        // to rerun the failed load.
        recyclerView.adapter = adapter!!.withLoadStateFooter(
            PostsLoadStateAdapter(object : PostsLoadStateAdapter.RetryCallBackListener{
                override fun callBack() {
                    adapter?.retry()
                }

            })
        )

        // Shows the progress dialog whenever a refresh is loading, whether that is the first load
        // or one started by refresh().
        lifecycleScope.launchWhenCreated {
            adapter?.loadStateFlow?.collectLatest {
                Log.d("aaa","状态=====$it")
                if (it.refresh is androidx.paging.LoadState.Loading) {
                    showProgressDialog()
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // Requests pages for the current user's id, then shows the data layout and removes the
            // dialog before each PagingData is submitted.
            collectExplanationListViewModel.getCollectExplanationList(UserManager.getUserId(this@CollectExplanationListActivity)).collect {
                Log.d("aaa","数据初始化=====$it")
                showDataLayout()
                removeProgressDialog()
                adapter!!.submitData(it)
            }
        }

        // Handles every load-state change. It first resets to the data layout, and on a refresh
        // error it picks the layout by the error message: "empty" shows the empty layout, "error"
        // shows the error layout, and any other message keeps the data layout.
        lifecycleScope.launch {
            adapter!!.loadStateFlow.collectLatest {

                showDataLayout()
                removeProgressDialog()

                if (it.refresh is androidx.paging.LoadState.Error){
                    Log.d("aaa","报异常了====${it.refresh}")

                    if ((it.refresh as LoadState.Error).error.message == "empty"){
                        showEmptyErrorLayout()
                    }
                    else if ((it.refresh as LoadState.Error).error.message == "error"){
                        showErrorLayout()
                    }

                }
            }
        }
    }

    /**
     * Goes back to the data layout, and refresh() then reloads from the start; the load-state
     * collector maps the result to a layout again.
     */
    override fun reload() {
        super.reload()
        showDataLayout()
        adapter?.refresh()
    }

    override fun initData() {
    }

}
