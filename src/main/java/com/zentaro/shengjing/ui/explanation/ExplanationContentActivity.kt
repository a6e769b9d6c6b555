/*
 * Shows one chapter of an explanation book in a WebView, with previous and next buttons, a locked
 * side drawer holding the chapter list and a like button that collects or uncollects the chapter.
 * The book id, chapter id and book title come from saved state or intent extras in getIntentData.
 * They must be set before initData asks the view model for the current chapter, or the defaults 0
 * and -1 are sent. Every content result arrives through a LiveData observer, which stores the
 * chapter in currentContentVO and ivLike.tag, loads its url and redraws the header. Next,
 * previous, like and saved state all read those two references.
 */
package com.zentaro.shengjing.ui.explanation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel
import com.zentaro.shengjing.ui.mine.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExplanationContentActivity : Hilt_ExplanationContentActivity() {
    private lateinit var ivBack: ImageView
    private lateinit var ivLike: ImageView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var flLeft: FrameLayout
    private lateinit var tvList: TextView
    private lateinit var tvNext: TextView
    private lateinit var tvPrevious: TextView
    private lateinit var webView: WebView
    /**
     * Created lazily through the viewModels delegate and scoped to this activity, so its LiveData
     * and results outlive a configuration change.
     */
    private val explanationContentViewModel : ExplanationContentViewModel by viewModels()
    private var explanationBookId = 0
    /**
     * -1 means no chapter was given, and it is passed to the view model unchanged on the first
     * request.
     */
    private var explanationChapterId = -1
    /**
     * The last chapter loaded successfully, or null until the first success. Next and previous
     * step from it, and onSaveInstanceState saves its chapter id.
     */
    private var currentContentVO: ExplanationContentVO? = null
    private var title: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explanation_content)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_explanation_content)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        ivLike = findViewById(R.id.iv_like)
        ivLike.setOnClickListener(this)
        drawerLayout = findViewById(R.id.drawer_layout)
        // Locking the drawer closed stops swipes from opening it. The list is reached only through
        // openDrawer on tv_list and is closed through closeDrawerLayout.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        flLeft = findViewById(R.id.fl_left)
        tvList = findViewById(R.id.tv_list)
        tvList.setOnClickListener(this)
        tvNext = findViewById(R.id.tv_next)
        tvNext.setOnClickListener(this)
        tvPrevious = findViewById(R.id.tv_previous)
        tvPrevious.setOnClickListener(this)
        webView = findViewById(R.id.web_view)
        val webSettings = webView.getSettings()
        //开启js 支持
        webSettings.javaScriptEnabled = true
        webSettings.apply {
            //自适应屏幕大小
            //设置宽度自适应
            useWideViewPort = true
            //设置高度自适应
            loadWithOverviewMode = true//自适应窗
            //禁止缩放
            setSupportZoom(false)
            //加载图片
            loadsImagesAutomatically = true
            //默认编码
            defaultTextEncodingName = "utf-8"
            // With this mode a cached copy is shown whenever one exists, even an expired one, and
            // the network is used only when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //将缓存中的数据显示出来
        }
        tvTitle = findViewById(R.id.tv_title)
        progressBar = findViewById(R.id.progressBar)
        webView.setWebViewClient(object : WebViewClient() {
            // Returning true means the WebView loads no link tapped inside the page, so the page
            // changes only through loadUrl calls in the observers below.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return true
            }


        })
        webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                Log.d("aaa","newProgress======="+newProgress)
                // At 100 the bar is hidden. Any lower value, such as 40, shows the bar and sets
                // its progress to 40.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        // A SUCCESS with null data changes nothing here. Every status other than LOADING and
        // SUCCESS shows the network toast.
        explanationContentViewModel.explanationCurrentContent.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    val vo = it.data as ExplanationContentVO?
                    if (vo != null){
                        currentContentVO = vo
                        webView.loadUrl(vo.url)
                        // A book title of "Book" and a chapter title of "Chapter 3" give the
                        // header "Book-Chapter 3".
                        tvTitle.text = title+"-"+vo.title
                        // The tag and currentContentVO hold the same object. When the collect
                        // observers change its flag, the next tap on ivLike and later steps see
                        // that change.
                        ivLike.tag = vo
                        if (vo.collect){
                            ivLike.setImageResource(R.mipmap.like_select)
                        }else{
                            ivLike.setImageResource(R.mipmap.like_unselect)
                        }

                    }
                }
                else -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
            }
        }
        // Null data here means there is no later chapter, so the current page, header and tag stay
        // as they are and only a toast is shown.
        explanationContentViewModel.explanationNextContent.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    if (it.data!= null){
                        currentContentVO = it.data
                        webView.loadUrl(it.data.url)
                        tvTitle.text = title+"-"+it.data.title
                        ivLike.tag = it.data
                        if (it.data.collect){
                            ivLike.setImageResource(R.mipmap.like_select)
                        }else{
                            ivLike.setImageResource(R.mipmap.like_unselect)
                        }

                    }else{
                        showToast("后面没有更多内容")
                    }
                }
                else -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
            }
        }

        // This mirrors the next-chapter observer, and null data means there is no earlier chapter.
        explanationContentViewModel.explanationPreviousContent.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    if (it.data!= null){
                        currentContentVO = it.data
                        webView.loadUrl(it.data.url)
                        tvTitle.text = title+"-"+it.data.title
                        ivLike.tag = it.data
                        if (it.data.collect){
                            ivLike.setImageResource(R.mipmap.like_select)
                        }else{
                            ivLike.setImageResource(R.mipmap.like_unselect)
                        }

                    }else{
                        showToast("前面没有更多内容")
                    }
                }
                else -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
            }
        }


        // On success the collect flag is set on the tagged chapter, so the next tap on ivLike
        // sends an uncollect request. On FAIL the server message is shown; a null message ends the
        // lambda after the dialog is removed, with no toast. Statuses not listed are ignored.
        explanationContentViewModel.collectExplanationChapterResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showToast("收藏成功")
                    val tag = ivLike.tag
                    if (tag is ExplanationContentVO){
                        tag.collect = true
                    }
                    ivLike.setImageResource(R.mipmap.like_select)
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message?:return@observe)
                }
                else -> {}
            }
        }
        // This mirrors the collect observer: on success the flag is cleared and the unselected
        // icon is set.
        explanationContentViewModel.unCollectExplanationChapterResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showToast("取消收藏")
                    val tag = ivLike.tag
                    if (tag is ExplanationContentVO){
                        tag.collect = false
                    }
                    ivLike.setImageResource(R.mipmap.like_unselect)
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message?:return@observe)
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        // The book id goes to the chapter list fragment, which is placed in the drawer's fl_left
        // container.
        val bundle = Bundle()
        bundle.putInt("explanationBookId", explanationBookId)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_left, ExplanationChapterListFragment::class.java, bundle)
            .commit()

        // The first load uses the ids from getIntentData, so the chapter id may still be -1.
        explanationContentViewModel.explanationCurrentContent(UserManager.getUserId(this),explanationBookId,explanationChapterId)

    }

    override fun getIntentData(bundle: Bundle?) {
        // A saved-state bundle takes precedence over intent extras. Missing keys fall back to book
        // id 0, chapter id -1 and a null title.
        if (bundle != null){
            explanationBookId = bundle.getInt("explanationBookId")
            explanationChapterId = bundle.getInt("explanationChapterId",-1)
            title = bundle.getString("title")
        }else{
            val extras = intent.extras
            if (extras != null){
                explanationBookId = extras.getInt("explanationBookId")
                explanationChapterId = extras.getInt("explanationChapterId",-1)
                title = extras.getString("title")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("explanationBookId",explanationBookId)
        // The chapter on screen is saved instead of the one the activity was opened with. If
        // chapter 5 was opened and next moved to chapter 6, then 6 is saved and reloaded after
        // recreation. With nothing loaded, the original id is kept.
        outState.putInt("explanationChapterId",currentContentVO?.chapterId ?: explanationChapterId)
        outState.putString("title",title)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_list -> {
                drawerLayout.openDrawer(flLeft)
            }
            R.id.tv_next -> {
                // If no chapter has loaded yet, for example because the first request failed, this
                // button repeats the initial request instead of stepping.
                if (currentContentVO == null){
                    explanationContentViewModel.explanationCurrentContent(UserManager.getUserId(this),explanationBookId,explanationChapterId)
                }else {
                    // The step starts from the book and chapter ids of the loaded chapter, not
                    // from the ids given at launch.
                    explanationContentViewModel.explanationNextContent(UserManager.getUserId(this),currentContentVO!!.bookId,currentContentVO!!.chapterId)
                }
            }
            R.id.tv_previous ->{
                if (currentContentVO == null){
                    explanationContentViewModel.explanationCurrentContent(UserManager.getUserId(this),explanationBookId,explanationChapterId)
                }else {
                    explanationContentViewModel.explanationPreviousContent(UserManager.getUserId(this),currentContentVO!!.bookId,currentContentVO!!.chapterId)
                }
            }
            R.id.iv_like -> {
                // A user who is not logged in gets a toast and the login screen, and no request is
                // sent.
                if (!UserManager.isLogin(this)){
                    showToast("请先登录")
                    intent(LoginActivity::class.java)
                    return
                }
                val tag = ivLike.tag
                // The tag is empty until the first chapter loads, and tapping before then only
                // shows the loading toast.
                val vo = if (tag is ExplanationContentVO) tag else null
                vo?: run {
                    showToast("数据加载中")
                    return
                }
                // The current flag picks the request: a collected chapter is uncollected and an
                // uncollected one is collected.
                if (vo.collect){
                    explanationContentViewModel.unCollectExplanationChapter(UserManager.getUserId(this),vo.chapterId)
                }else{
                    explanationContentViewModel.collectExplanationChapter(UserManager.getUserId(this),vo.chapterId)
                }
            }
        }
    }

    fun closeDrawerLayout() {
        // This closes the drawer holding the chapter list fragment.
        drawerLayout.closeDrawer(flLeft)
    }

    fun loadUrl(vo: ExplanationContentVO) {
       // This loads no url directly. It requests the given chapter through the current-content
       // request, and that observer loads the url, updates the header and the like icon, and
       // replaces currentContentVO.
       explanationContentViewModel.explanationCurrentContent(UserManager.getUserId(this),vo.bookId,vo.chapterId)
    }

}
