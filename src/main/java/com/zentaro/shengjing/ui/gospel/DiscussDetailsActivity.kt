/*
 * Shows one discussion comment with its author, text and time, a paged list of its replies, and a
 * like button with a like count. getIntentData fills the header fields from a saved Bundle or from
 * the intent extras, and it must run before initData, which reads them. initView binds the views
 * and observes the LiveData of ReplyListViewModel. initData then requests reply page one and the
 * like state. The shared fields page and type tell the reply observer whether a result replaces
 * the list or appends a later page. Likes change on screen at once and are reloaded from the
 * server after a failed call or a login event.
 */
package com.zentaro.shengjing.ui.gospel

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.sackcentury.shinebuttonlib.ShineButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.adapter.DiscussReplyAdapter
import com.zentaro.shengjing.ui.gospel.dialog.SendReplyDialog
import com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilGlide
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class DiscussDetailsActivity : Hilt_DiscussDetailsActivity(),View.OnClickListener{
    /**
     * Author id taken from the intent or saved state; it is handed to the adapter when the adapter
     * is created.
     */
    private var userId = 0
    /**
     * Id of the discussion shown here; it keys every reply and like request and is the parentId
     * for new replies, and it is 0 when the extra is missing.
     */
    var discussId = 0
    private var userName: String? = null
    private var userImage:String? = null
    private var content:String? = null
    private var time:String? = null

    private lateinit var recyclerView:RecyclerView
    private lateinit var appBarLayout:AppBarLayout
    var adapter:DiscussReplyAdapter? = null
    private var lastVisibleItem:Int = 0
    private lateinit var civImg:CircleImageView
    private lateinit var tvUserName:TextView
    private lateinit var tvContent:TextView
    private lateinit var tvTime:TextView
    private lateinit var tvReply:TextView
    private lateinit var btnLike:ShineButton
    private lateinit var tvSupport:TextView

    /**
     * Created lazily by viewModels(), so it is only touched once initView or initData runs.
     */
    internal val replyListViewModel:ReplyListViewModel by viewModels()
    /**
     * Request mode read by the reply observer: 1 replaces the list with the result, and 2 appends
     * the result as a further page.
     */
    var type = 1
    /**
     * Page to request next; a successful result overwrites it with the server's page, and a failed
     * load-more steps it back.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discuss_details)
        // Paired with unregister in onDestroy so that onMessageEvent stops receiving events after
        // the screen is gone.
        EventBus.getDefault().register(this)
    }

    override fun setTitle(): String {
        return "评论详情"
    }

    override fun initView() {
        appBarLayout = findViewById(R.id.appbar_layout)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        val mLayoutManager = LinearLayoutManager(this);
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                if ((adapter != null)){
                    // Starts loading two items before the end, e.g. with 10 adapter items, a last
                    // visible position of 8 gives 8 + 2 >= 10 and a load begins.
                    if (lastVisibleItem + 2 >= adapter!!.getItemCount()) {
                        // The isLoadMore check stops repeated scroll callbacks from sending a
                        // second request while one is still running.
                        if ((!adapter!!.isLoadMore && adapter!!.isEnableLoadMore)){
                            // Marks the adapter as loading; the reply observer clears this with
                            // loadMoreComplete when the result arrives.
                            adapter!!.loadMore()
                            adapter!!.notifyDataSetChanged()
                            //向后台请求更多数据
                            page++;
                            // type is set to 2 before the request so that the observer appends
                            // this page rather than replacing the list.
                            type = 2;
                            replyListViewModel.getReplyListById(discussId,UserManager.getUserId(this@DiscussDetailsActivity),
                                page)
                        }
                    }
                }
            }
        })
        recyclerView.layoutManager = mLayoutManager

        civImg = findViewById(R.id.civ_img)
        tvUserName = findViewById(R.id.tv_user_name)
        tvContent = findViewById(R.id.tv_content)
        tvTime = findViewById(R.id.tv_time)
        tvReply = findViewById(R.id.tv_reply)
        tvReply.setOnClickListener(this)
        btnLike = findViewById(R.id.btn_like)
        btnLike.setOnClickListener(this)
        tvSupport = findViewById(R.id.tv_support)

        replyListViewModel.replyListResult.observe(this) { resource ->
            Log.d("aaa","回复列表回调======$resource")
            when (resource.status){
                Status.SUCCESS -> {
                    if (resource.data == null) return@observe
                    val actualResource = resource.data

                    // The server's page number becomes the counter that the next load-more
                    // increments.
                    page = actualResource.page

                    // A null or empty first page leaves the adapter untouched; an empty later page
                    // ends the list. The adapter is only created once the first page holds at
                    // least one reply.
                    if (actualResource.list != null && actualResource.list.isNotEmpty()){
                        if (type == 1){
                            // The adapter is built only on the first non-empty page; until then
                            // the RecyclerView has no adapter and shows nothing.
                            if (adapter == null){
                                adapter = DiscussReplyAdapter(this)
                                adapter!!.userId = userId
                                // A tap on the footer follows the same steps as the scroll
                                // trigger: mark loading, bump page, switch to append mode and
                                // request.
                                adapter!!.setListener(object : BaseCommonAdapter.LoadMoreOnClickListener{
                                    override fun click() {
                                        if (adapter != null){
                                            adapter!!.loadMore();
                                            adapter!!.notifyDataSetChanged();
                                            //向后台请求更多数据
                                            page++;
                                            type = 2;
                                            replyListViewModel.getReplyListById(discussId,UserManager.getUserId(this@DiscussDetailsActivity),page)
                                        }
                                    }
                                })
                                // Items before this page plus the items in it are checked against
                                // the total, e.g. page 3, size 10 and 4 items give 24; a count of
                                // 24 shows the end footer, while a count of 30 enables load more.
                                if ((actualResource.page - 1) *  actualResource.size + actualResource.list.size >= actualResource.count){
                                    adapter!!.setShowFooterDesc("-- 到底了 --")
                                }else{
                                    adapter!!.setEnableLoadMore(true)
                                }
                                // The adapter receives a mutable copy of the list, so adding new
                                // replies at the top does not alter the server result.
                                adapter!!.data = actualResource.list.toMutableList()
                                recyclerView.adapter = adapter
                            }else{
                                if ((actualResource.page - 1) *  actualResource.size + actualResource.list.size >= actualResource.count){
                                    adapter!!.setShowFooterDesc("-- 到底了 --")
                                }else{
                                    adapter!!.setEnableLoadMore(true)
                                }
                                adapter!!.data = actualResource.list.toMutableList()
                                // A repeated first-page result on an existing adapter replaces its
                                // data rather than appending it.
                                adapter!!.notifyDataSetChanged()
                            }
                        }else{
                            if (adapter != null){
                                // A later page is appended, and loadMoreComplete then clears the
                                // loading flag set by the scroll or footer trigger.
                                adapter!!.addData(actualResource.list.toMutableList())
                                adapter!!.loadMoreComplete()
                                if ((actualResource.page - 1) *  actualResource.size + actualResource.list.size >= actualResource.count){
                                    adapter!!.setShowFooterDesc("-- 到底了 --")
                                }else{
                                    adapter!!.setEnableLoadMore(true)
                                }
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    } else if (type == 2 && adapter != null) {
                        adapter!!.loadMoreComplete()
                        adapter!!.setShowFooterDesc("-- 到底了 --")
                        adapter!!.notifyDataSetChanged()
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    // Only a failed load-more is undone: page goes back by one so the next attempt
                    // asks for the same page again, and load more is enabled again.
                    if (type == 2 && adapter != null){
                        page--
                        adapter!!.loadMoreComplete()
                        adapter!!.setEnableLoadMore(true)
                        adapter!!.notifyDataSetChanged()
                    }
                }
                else -> {

                }
            }

        }

        // Server like state for this discussion; it sets the button, the count and its colour, and
        // overwrites any change made locally in onClick.
        replyListViewModel.supportResult.observe(this) { resource ->
            Log.d("aaa","点赞数据=====$resource")
            when (resource.status){
                Status.SUCCESS ->{
                    if (resource.data == null) return@observe
                    val actualResource = resource.data
                    btnLike.isChecked = actualResource.isSupport
                    if (actualResource.isSupport){
                        tvSupport.setTextColor(Color.parseColor("#ff6145"))
                    }else{
                        tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
                    }
                    // The count is kept as a plain number because onClick parses this text to add
                    // or subtract one.
                    tvSupport.text = "${actualResource.supportNum}"
                }
                else -> {

                }
            }
        }
        replyListViewModel.support.observe(this){resource ->
            Log.d("aaa","点赞=====$resource")
            // A failed like call reloads the real like state, which undoes the count already
            // changed on screen by onClick.
            if (resource.status == Status.FAIL || resource.status == Status.ERROR) replyListViewModel.getSupportData(discussId,UserManager.getUserId(this))
        }
        replyListViewModel.unSupport.observe(this){resource ->
            Log.d("aaa","取消点赞=====$resource")
            // A failed unlike call is handled the same way, restoring the count and colour from
            // the server.
            if (resource.status == Status.FAIL || resource.status == Status.ERROR) replyListViewModel.getSupportData(discussId,UserManager.getUserId(this))
        }
    }

    override fun initData() {
        UtilGlide.loadAnchorImg(this@DiscussDetailsActivity,userImage,civImg)
        tvUserName.text = userName
        tvContent.text = content
        tvTime.text = time
        // Requests the page currently held in page, which is 1 unless something changed it
        // earlier.
        replyListViewModel.getReplyListById(discussId,UserManager.getUserId(this),page)
        replyListViewModel.getSupportData(discussId,UserManager.getUserId(this))
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // A saved Bundle takes priority over the intent; its keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null){
            discussId = savedInstanceState.getInt("discussId")
            userId = savedInstanceState.getInt("userId")
            userName = savedInstanceState.getString("userName")
            userImage = savedInstanceState.getString("userImage")
            content = savedInstanceState.getString("content")
            time = savedInstanceState.getString("time")
        }else{
            // Missing extras leave the ids at 0 and the text fields null.
            discussId = intent.extras?.getInt("discussId") ?: 0
            userId = intent.extras?.getInt("userId")?: 0
            userName = intent.extras?.getString("userName")
            userImage = intent.extras?.getString("userImage")
            content = intent.extras?.getString("content")
            time = intent.extras?.getString("time")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the header fields are saved; the reply list, page and type are not kept across
        // recreation.
        outState.putInt("discussId",discussId)
        outState.putString("userName",userName)
        outState.putString("userImage",userImage)
        outState.putString("content",content)
        outState.putString("time",time)
        outState.putInt("userId",userId)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.tv_reply -> {
                // A guest is shown a toast and sent to the login screen before any reply dialog is
                // opened.
                if (!UserManager.isLogin(this)){
                    showToast("请先登录")
                    intent(LoginActivity::class.java)
                    return
                }
                //弹出回复框
                val dialog = SendReplyDialog()
                val bundle = Bundle()
                // Type 2 with this discussion's id as parentId tells SendReplyDialog that it is
                // posting a reply to this discussion.
                bundle.putInt("type",2);
                bundle.putString("title","回复$userName");
                bundle.putInt("parentId",discussId);
                dialog.arguments = bundle
                dialog.listener = object :SendReplyDialog.SendDiscussCallBackListener{
                    // The posted reply is placed at the top, the list scrolls to it, and the app
                    // bar opens again; if no adapter exists yet, nothing is added to the screen.
                    override fun callBack(vo: ReplyDiscussVO) {
                        if (adapter != null){
                            adapter!!.data.add(0,vo)
                            adapter!!.notifyDataSetChanged()
                            recyclerView.scrollToPosition(0)
                            appBarLayout.setExpanded(true);
                        }
                    }
                }
                dialog.setStyle(0, R.style.CustomDialog);
                dialog.show(mActivity.supportFragmentManager,"SendReplyDialog")
            }
            R.id.btn_like -> {
                if (!UserManager.isLogin(this)){
                    intent(LoginActivity::class.java)
                    return
                }
                // The count is changed on screen before the request returns, e.g. "12" becomes
                // "13" when checked; the support and unSupport observers reload the server state
                // if the request fails.
                if (btnLike.isChecked){
                    tvSupport.text="${tvSupport.text.toString().toInt() + 1}"
                    tvSupport.setTextColor(Color.parseColor("#ff6145"))
                    support(discussId)
                }else{
                    tvSupport.text="${tvSupport.text.toString().toInt() - 1}"
                    tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
                    unSupport(discussId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus消息事件接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.d("aaa","收到EventBus消息=====${event.event}")
        when(event.event){
            // The like state depends on the user id, so a login event reloads it for the newly
            // signed-in user.
            MessageEvent.EVENT_LOGIN -> {
                Log.d("aaa","执行点赞数据请求")
                replyListViewModel.getSupportData(discussId,UserManager.getUserId(this))
            }
        }
    }

    /**
     * 点赞
     */
    fun support(discussId:Int){
        // Sends the like for the current user; its result reaches the support observer set up in
        // initView.
        replyListViewModel.support(discussId,UserManager.getUserId(this))
    }

    /**
     * 取消点赞
     */
    fun unSupport(discussId:Int){
        // Sends the unlike for the current user; its result reaches the unSupport observer set up
        // in initView.
        replyListViewModel.unSupport(discussId,UserManager.getUserId(this))
    }

}
