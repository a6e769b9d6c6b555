/*
 * Shows the user's notices as a paged list. The list is a vertical RecyclerView driven by
 * MessageAdapter, with a footer adapter for load states. One coroutine collects the view model's
 * notice stream for the current user id and submits each PagingData to the adapter. A second
 * coroutine watches the adapter's refresh state and swaps in the empty or error layout.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.mine.adapter.MessageAdapter
import com.zentaro.shengjing.ui.mine.adapter.MessagePostsLoadStateAdapter
import com.zentaro.shengjing.ui.mine.model.MessageViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 消息中心
 */
@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity() {
    private val messageViewModel by viewModels<MessageViewModel>()
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: MessageAdapter

    /**
     * Each creation of this screen overwrites the "messageTime" preference with the current time
     * in whole seconds, e.g. 1,234,567 ms is stored as 1,234.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        //更改存储的消息中心时间
        UtilSPutil.getInstance(this@MessageActivity)
            .setLong("messageTime", System.currentTimeMillis() / 1000)
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun setTitle(): String {
        return "消息中心"
    }

    override fun initData() {
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).also { recyclerView = it }
        recyclerView.layoutManager = LinearLayoutManager(
            mActivity, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        adapter = MessageAdapter()
        // The footer follows the adapter's append state, so loading or failure at the end of the
        // list shows below the last item.
        recyclerView.adapter =
            adapter.withLoadStateFooter(footer = MessagePostsLoadStateAdapter(adapter))

        showProgressDialog()
        // removeProgressDialog runs on every emission, so the dialog is dismissed as soon as any
        // PagingData arrives.
        lifecycleScope.launchWhenCreated {
            messageViewModel.notice(UserManager.getUserId(this@MessageActivity)).collect {
                Log.d("aaa", "数据初始化=====" + it)
                removeProgressDialog()
                adapter.submitData(it)
            }
        }

        lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.Error) {
                    Log.d("aaa", "报异常了====" + loadStates.refresh)

                    val loadStateError: LoadState.Error = loadStates.refresh as LoadState.Error
                    // Only refresh errors reach this check. The exception message picks the
                    // layout: "empty" means no data, "error" means a failed load, and any other
                    // message leaves the screen as it is.
                    if (loadStateError.error.message == "empty") {
                        //数据为空
                        showEmptyErrorLayout()
                    } else if (loadStateError.error.message == "error") {
                        //加载出错
                        showErrorLayout()
                    }
                }
            }
        }

    }


    /**
     * refresh restarts loading from the first page, and the loadStateFlow watcher above handles
     * any error from that reload.
     */
    override fun reload() {
        super.reload()
        showProgressDialog()
        adapter.refresh()
    }

}
