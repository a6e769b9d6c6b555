/*
 * Shows a paged list of study ideas, either all ideas (model 1) or the current user's own (model
 * 2), and lets a logged-in user post, collect, support and delete ideas through a floating menu.
 * Every request goes to StudyIdeaListViewModel, and its results come back through LiveData
 * observers registered in initView. The shared fields type, page and model decide how a list
 * result is applied. Tab switches set type to 1 and page to 1 so the result replaces the list.
 * Scrolling near the end or tapping the footer increments page and sets type to 2 so the result is
 * appended. An EventBus subscription, registered in onCreate and unregistered in onDestroy, clears
 * the collected flag on a row when a collect-cancel event arrives.
 */
package com.zentaro.shengjing.ui.gospel

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.MaterialContainerTransform
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.result.IdeaListResult
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.common.IdeaMessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.adapter.IdeaListAdapter
import com.zentaro.shengjing.ui.gospel.dialog.SendIdeaDialog
import com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel
import com.zentaro.shengjing.ui.mine.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class StudyIdeaActivity : Hilt_StudyIdeaActivity(), View.OnClickListener {

    private lateinit var rlRoot: RelativeLayout
    private lateinit var btnMenu: FloatingActionButton
    private lateinit var fabLayout: RelativeLayout
    private lateinit var sheetView: CardView
    private lateinit var tvRecord: TextView
    private lateinit var tvCollect: TextView
    private lateinit var tvMe: TextView
    private lateinit var tvClose: TextView
    private lateinit var tvAll: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var llEmpty: LinearLayout
    private val studyIdeaListViewModel: StudyIdeaListViewModel by viewModels()
    /**
     * Index of the last visible row, refreshed on every scroll callback and read only inside
     * onScrolled.
     */
    private var lastVisibleItem = 0
    /**
     * Null until the first non-empty first-page result creates it, so callers use safe calls and
     * the post callback falls back to initData.
     */
    var adapter: IdeaListAdapter? = null
    /**
     * Must be set before every list request, because the observer reads it when the result arrives
     * to choose between replace and append, and between the progress dialog and the footer.
     */
    var type: Int = 1 // 1=初始化加载,2=分页加载
    /**
     * Overwritten with the server's page on success, and decremented when a paging request fails
     * so the same page is requested again.
     */
    var page: Int = 1
    /**
     * Passed unchanged with every page request so that paging stays within the selected list.
     */
    var model: Int = 1// 1:全部 2:我的

    override fun initView() {
        llEmpty = findViewById(R.id.ll_empty)
        rlRoot = findViewById(R.id.rl_root)
        fabLayout = findViewById(R.id.fab_layout)
        fabLayout.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        btnMenu = findViewById(R.id.btn_menu)
        btnMenu.setOnClickListener(this)
        sheetView = findViewById(R.id.fab_sheet)
        tvRecord = findViewById(R.id.tv_record)
        tvRecord.setOnClickListener(this)
        tvCollect = findViewById(R.id.tv_collect)
        tvCollect.setOnClickListener(this)
        tvMe = findViewById(R.id.tv_me)
        tvMe.setOnClickListener(this)
        tvClose = findViewById(R.id.tv_close)
        tvClose.setOnClickListener(this)
        tvAll = findViewById(R.id.tv_all)
        tvAll.setOnClickListener(this)
        // The same manager is attached to the RecyclerView and queried by the scroll listener for
        // the last visible position.
        val manager = LinearLayoutManager(this)
        // 加载更多
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = manager.findLastVisibleItemPosition()
                adapter?.let {
                    // With 20 rows loaded, reaching index 18 gives 18 + 2 >= 20, so the next page
                    // is requested before the real end is visible.
                    if (lastVisibleItem + 2 >= it.getItemCount()) { //这里+2主要是为了预加载功能
                        // onScrolled fires many times per gesture; the isLoadMore check stops a
                        // second request while one is in flight, and isEnableLoadMore is set to
                        // true by the observer only when rows remain.
                        if (!it.isLoadMore()) {
                            if (it.isEnableLoadMore()) {
                                it.loadMore()
                                it.notifyDataSetChanged()
                                // page is advanced before the request and type is set to 2 so that
                                // the observer appends the result.
                                page += 1
                                type = 2 // 设置为分页加载
                                studyIdeaListViewModel.studyIdeaList(
                                    UserManager.getUserId(this@StudyIdeaActivity),
                                    page,
                                    model
                                )
                            }
                        }
                    }
                }
            }
        })
        recyclerView.layoutManager = manager
        // The single consumer of list results: the same handler serves first loads, tab switches
        // and paging, branching on type.
        studyIdeaListViewModel.studyIdeaListResult.observe(this) { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showDataLayout()
                    llEmpty.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // A success with null data returns here after the list has already been made
                    // visible.
                    val data: IdeaListResult = listResource.data ?: return@observe
                    page = data.page
                    if (!data.list.isNullOrEmpty()) {
                        if (type == 1) {
                            // The first non-empty result creates the adapter and attaches it; its
                            // footer click repeats the same steps as scroll-triggered paging.
                            if (adapter == null) {
                                adapter = IdeaListAdapter(this)
                                adapter?.setListener(object :
                                    BaseCommonAdapter.LoadMoreOnClickListener {
                                    override fun click() {
                                        adapter?.let {
                                            it.loadMore()
                                            it.notifyDataSetChanged()
                                            page += 1
                                            type = 2
                                            studyIdeaListViewModel.studyIdeaList(UserManager.getUserId(this@StudyIdeaActivity), page, model)
                                        }
                                    }
                                })
                                // Rows shown through this page are (page - 1) * size + list.size;
                                // page 3, size 10, 4 rows and count 24 gives 24 >= 24, which ends
                                // the list, while page 2 with 10 rows gives 20 < 24 and enables
                                // loading more.
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    adapter?.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                // A mutable copy is stored because the post callback inserts new
                                // ideas into this list at index 0.
                                adapter?.data = data.list.toMutableList()
                                recyclerView.adapter = adapter
                            } else {
                                // Reached on a tab switch once the adapter exists; the whole data
                                // list is replaced instead of appended.
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    adapter?.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                adapter?.data = data.list.toMutableList()
                                adapter?.notifyDataSetChanged()
                            }
                        } else {
                            adapter?.let {
                                // Paging result: rows are appended and loadMoreComplete closes the
                                // loadMore state opened when the request started.
                                it.addData(data.list.toMutableList())
                                it.loadMoreComplete()
                                if ((data.page - 1) * data.size + data.list.size >= data.count) {
                                    it.setShowFooterDesc("-- 到底了 --")
                                } else {
                                    it.setEnableLoadMore(true)
                                }
                                it.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // An empty result shows the empty layout on a first-page load; an empty
                        // paging result ends the list.
                        if (type == 1) {
                            showEmptyLayout()
                        } else adapter?.let {
                            it.loadMoreComplete()
                            it.setShowFooterDesc("-- 到底了 --")
                            it.notifyDataSetChanged()
                        }
                    }
                }
                Status.LOADING -> {
                    // Only first-page loads show the progress dialog; paging relies on the footer
                    // state set by loadMore.
                    if (type == 1) showProgressDialog()
                }
                else -> {
                    removeProgressDialog()
                    // A failed first load shows the error layout; a failed page rolls page back
                    // and re-enables loading so the next scroll or footer tap retries it.
                    if (type == 1) showErrorLayout() else adapter?.let {
                        page -= 1
                        it.loadMoreComplete()
                        it.setEnableLoadMore(true)
                        it.notifyDataSetChanged()
                    }
                }
            }
        }

        // The collect and support responses are only logged here.
        studyIdeaListViewModel.collect.observe(this) {
            Log.d("aaa", "收藏=====" + it)
        }

        studyIdeaListViewModel.unCollect.observe(this) {
            Log.d("aaa", "取消收藏=====" + it)
        }

        studyIdeaListViewModel.support.observe(this) {
            Log.d("aaa", "支持=====" + it)
        }

        studyIdeaListViewModel.unSupport.observe(this) {
            Log.d("aaa", "取消支持=====" + it)
        }

        studyIdeaListViewModel.deleteIdeaResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showToast("删除成功")
                    // deleteVO takes no id, so the choice of row to remove is left to the adapter.
                    adapter?.deleteVO()
                }
                else -> {
                    showToast("删除失败")
                    removeProgressDialog()
                }
            }
        }
    }

    /**
     * Resets to page 1 of all ideas as a first-page load; also used as the post callback's
     * fallback when no adapter exists yet.
     */
    override fun initData() {
        type = 1
        page = 1
        model = 1
        studyIdeaListViewModel.studyIdeaList(UserManager.getUserId(this), page, model)
    }

    override fun getIntentData(intent: Bundle?) {

    }

    override fun setTitle(): String {
        return "学习感悟"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_idea)
        // Registration here is paired with unregister in onDestroy; onMessageEvent only receives
        // events while registered.
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_menu -> {
                // The menu opens only for logged-in users; others are sent to LoginActivity
                // instead.
                if (UserManager.isLogin(this)) {
                    showMenu()
                } else {
                    intent(LoginActivity::class.java)
                }
            }
            // fab_layout is shown behind the open sheet, so tapping outside the sheet closes the
            // menu.
            R.id.fab_layout -> {
                hideMenu()
            }
            R.id.tv_record -> {
                hideMenu()
                // After a post, the new idea goes to the top of the existing list, and the list is
                // revealed if the empty layout was showing; without an adapter the first page is
                // reloaded instead.
                val sendIdeaDialog = SendIdeaDialog()
                sendIdeaDialog.listener = object : SendIdeaDialog.SendStudyIdeaCallBackListener {
                    override fun callBack(vo: IdeaListVO) {
                        if (adapter != null) {
                            if (recyclerView.visibility == View.GONE) {
                                llEmpty.visibility = View.GONE
                                recyclerView.visibility = View.VISIBLE
                            }
                            adapter!!.data.add(0, vo)
                            adapter!!.notifyDataSetChanged()
                            recyclerView.scrollToPosition(0)
                        } else {
                            initData()
                        }
                    }
                }
                sendIdeaDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                sendIdeaDialog.show(supportFragmentManager, "SendIdeaDialog")
            }
            R.id.tv_collect -> {
                intent(IdeaCollectListActivity::class.java)
                hideMenu()
            }
            R.id.tv_me -> {
                hideMenu()
                // Switches to the user's own ideas from page 1 as a first-page load, so the result
                // replaces the current rows.
                type = 1
                page = 1
                model = 2
                studyIdeaListViewModel.studyIdeaList(
                    UserManager.getUserId(this),
                    page,
                    model
                )
            }
            R.id.tv_close -> {
                hideMenu()
            }
            R.id.tv_all -> {
                hideMenu()
                // Switches back to all ideas from page 1 as a first-page load.
                type = 1
                page = 1
                model = 1
                studyIdeaListViewModel.studyIdeaList(
                    UserManager.getUserId(this),
                    page,
                    model
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Morphs the FAB into the sheet; beginDelayedTransition is called before the visibility
     * changes so the transition captures both states.
     */
    private fun showMenu() {
        val transform = buildContainerTransform(true)
        transform.startView = btnMenu
        transform.endView = sheetView
        transform.addTarget(sheetView)
        TransitionManager.beginDelayedTransition(rlRoot as ViewGroup, transform)
        btnMenu.visibility = View.INVISIBLE
        sheetView.visibility = View.VISIBLE
        fabLayout.visibility = View.VISIBLE
    }

    /**
     * Reverse of showMenu: the sheet morphs back into the FAB and the overlay is hidden.
     */
    private fun hideMenu() {
        val transform = buildContainerTransform(false)
        transform.startView = sheetView
        transform.endView = btnMenu
        transform.addTarget(btnMenu)
        TransitionManager.beginDelayedTransition(rlRoot as ViewGroup, transform)

        btnMenu.visibility = View.VISIBLE
        sheetView.visibility = View.GONE
        fabLayout.visibility = View.GONE
    }

    private fun buildContainerTransform(entering: Boolean): MaterialContainerTransform {
        val transform = MaterialContainerTransform()
        // A transparent scrim leaves the list behind the morph visible.
        transform.scrimColor = Color.TRANSPARENT
        transform.duration = ViewGroup.LayoutParams.MATCH_PARENT.toLong()
        transform.interpolator= null
        return transform
    }

    /**
     * These forward row actions to the view model with the current user id; the responses arrive
     * on the matching LiveData observed in initView.
     */
    fun collect(ideaId: Int) {
        studyIdeaListViewModel.collect(ideaId, UserManager.getUserId(this))
    }

    fun unCollect(ideaId: Int) {
        studyIdeaListViewModel.unCollect(ideaId, UserManager.getUserId(this))
    }

    fun support(ideaId: Int) {
        studyIdeaListViewModel.support(ideaId, UserManager.getUserId(this))
    }

    fun unSupport(ideaId: Int) {
        studyIdeaListViewModel.unSupport(ideaId, UserManager.getUserId(this))
    }

    fun deleteIdea(ideaId:Int){
        studyIdeaListViewModel.deleteStudyIdea(ideaId, UserManager.getUserId(this))
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread so the adapter can be updated
     * directly. Only the collect-cancel event changes state; the first row with a matching id has
     * isCollect set to 0, then the loop stops, and other events are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IdeaMessageEvent) {
        Log.d("aaa", "收到EventBus消息=====" + event.event)
        // 取消收藏,将收藏状态改成未收藏
        if (event.event == IdeaMessageEvent.EVENT_IDEA_CL_COLLECT) {
            Log.d("aaa", "取消收藏")
            val ideaId = event.ideaId
            adapter?.let {
                if (it.data.isNotEmpty()) {
                    for (item in it.data) {
                        if (item.id == ideaId) {
                            item.isCollect = 0
                            it.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty layout; the success branch and the post callback undo
     * this.
     */
    fun showEmptyLayout() {
        llEmpty.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }
}
