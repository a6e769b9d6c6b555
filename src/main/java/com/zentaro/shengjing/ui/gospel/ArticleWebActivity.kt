/*
 * Shows one article, described by an ArticleListVO, in a WebView, and lets a logged-in user
 * collect, uncollect or share it. The article object comes from saved state or the launching
 * intent. It then drives the page address, the title and which controls are visible. Collection
 * state comes back through three view-model LiveData streams, which set the collect icon and an
 * integer tag on it. Clicks read that tag to choose between collecting and cancelling.
 * getIntentData must have set articleVO, and initView must have bound the views, before initData,
 * onResume or any click runs, or the lateinit fields throw.
 */
package com.zentaro.shengjing.ui.gospel

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.common.ArticleCollectMessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.dialog.ShareArticleDialog
import com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel
import com.zentaro.shengjing.ui.mine.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ArticleWebActivity : Hilt_ArticleWebActivity() {
    private val articleWebViewModel: ArticleWebViewModel by viewModels()
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var articleVO: ArticleListVO
    private lateinit var ivShare: ImageView
    private lateinit var ivCollect: ImageView
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var llAd: LinearLayout
    private var isInitAd = false//是否初始化过广告

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_web)
    }

    /**
     * Binds the views, configures the WebView and registers the observers. Because the observers
     * are tied to this activity's lifecycle, results only reach it while it is active.
     */
    override fun initView() {
        setCustomActionBar(R.layout.actionbar_article_web)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        bottomLayout = findViewById(R.id.bottom_layout)
        webView = findViewById(R.id.web_view)
        val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setUseWideViewPort(true) // 设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true)
        settings.setSupportZoom(false) //是否可以缩放，默认true
        settings.setLoadsImagesAutomatically(true) // 自动加载图片
        settings.setDefaultTextEncodingName("utf-8") // 设置编码格式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK) //优先使用缓存
        tvTitle = findViewById(R.id.tv_title)
        progressBar = findViewById(R.id.progressBar)
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from following any link tapped in the page, so
                // the reader always stays on the article that was loaded. Server redirects are
                // still followed so the article can reach its final address.
                return request?.isRedirect != true
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            // At 100 the bar is hidden; for any other value, for example 40, it is shown and
            // filled to 40.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Log.d("aaa", "newProgress=======" + newProgress)
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE)
                } else {
                    progressBar.setVisibility(View.VISIBLE)
                    progressBar.setProgress(newProgress)
                }
                super.onProgressChanged(view, newProgress)
            }
        })
        ivShare = findViewById(R.id.iv_share)
        ivShare.setOnClickListener(this)
        ivCollect = findViewById(R.id.iv_collect)
        ivCollect.setOnClickListener(this)
        // The tag mirrors the collected state (0 not collected, 1 collected) and is what onClick
        // reads. It starts at 0 until the server status query answers.
        ivCollect.setTag(0)
        llAd = findViewById(R.id.ll_ad)
        // Only a SUCCESS result with non-null data changes the icon. Loading, errors and null data
        // leave the current tag and icon as they are.
        articleWebViewModel.isArticleCollectResult.observe(this, { result ->
            Log.d("aaa", "是否收藏====" + result)
            when (result.status) {
                Status.SUCCESS -> {
                    val isCollect = result.data
                    if (isCollect != null) {
                        if (isCollect) {
                            ivCollect.setTag(1)
                            ivCollect.setImageResource(R.mipmap.article_collect)
                        } else {
                            ivCollect.setTag(0)
                            ivCollect.setImageResource(R.mipmap.article_uncollect)
                        }
                    }
                }
                else -> {}
            }
        })
        // LOADING shows the progress dialog and any non-success status removes it without touching
        // the tag. On success the icon flips and an event carrying the article id lets EventBus
        // subscribers learn which article is now collected.
        articleWebViewModel.collectArticleResult.observe(this, { result ->
            Log.d("aaa", "收藏====" + result)
            when (result.status) {
                Status.SUCCESS -> {
                    removeProgressDialog()
                    ivCollect.setTag(1)
                    showToast("收藏成功")
                    ivCollect.setImageResource(R.mipmap.article_collect)
                    EventBus.getDefault().post(ArticleCollectMessageEvent(ArticleCollectMessageEvent.EVENT_ARTICLE_COLLECT, articleVO.id))
                }
                Status.LOADING -> showProgressDialog()
                else -> removeProgressDialog()
            }
        })
        // Mirrors the collect observer, but resets the tag to 0 and posts the cancel event type
        // for the same article id.
        articleWebViewModel.cancelCollectArticleResult.observe(this, { result ->
            Log.d("aaa", "取消收藏====" + result)
            when (result.status) {
                Status.SUCCESS -> {
                    removeProgressDialog()
                    ivCollect.setTag(0)
                    showToast("取消收藏")
                    ivCollect.setImageResource(R.mipmap.article_uncollect)
                    EventBus.getDefault().post(ArticleCollectMessageEvent(ArticleCollectMessageEvent.EVENT_ARTICLE_CL_COLLECT, articleVO.id))
                }
                Status.LOADING -> showProgressDialog()
                else -> removeProgressDialog()
            }
        })
    }

    /**
     * Article type decides the chrome: types 1 and 3 hide the bottom layout, and type 3 also hides
     * share and collect. Type 2, for example, keeps everything visible.
     */
    override fun initData() {
        webView.loadUrl(articleVO.articleLink)
        tvTitle.text = articleVO.articleTitle
        if (articleVO.articleType == 1 || articleVO.articleType == 3) {
            bottomLayout.setVisibility(View.GONE)
        }
        if (articleVO.articleType == 3) {
            ivShare.setVisibility(View.GONE)
            ivCollect.setVisibility(View.GONE)
        }
    }

    /**
     * Runs on every resume, so after returning from LoginActivity (started by a collect tap while
     * logged out) the icon is refreshed from the server. Logged-out users keep the default
     * uncollected state.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin(this)) {
            val userId = UserManager.getUserId(this)
            articleWebViewModel.isArticleCollect(userId, articleVO.id)
        }
    }

    /**
     * A saved-state bundle takes priority over the intent extras. Either source must carry a
     * non-null "vo" parcelable, since the non-null assertion throws otherwise.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            articleVO = bundle.getParcelable<ArticleListVO>("vo")!!
        } else {
            val extras = intent.extras
            if (extras != null) {
                articleVO = extras.getParcelable<ArticleListVO>("vo")!!
            }
        }
    }

    /**
     * Storing the article under the same "vo" key lets getIntentData restore it from the bundle
     * after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("vo", articleVO)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the superclass teardown so its resources are released
        // while the activity is still being torn down.
        webView.destroy()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_share -> {
                // The share dialog receives the same article under the "vo" key.
                val shareDialog = ShareArticleDialog()
                val bundle = Bundle()
                bundle.putParcelable("vo", articleVO)
                shareDialog.setArguments(bundle)
                shareDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                shareDialog.show(supportFragmentManager, "ShareArticleDialog")
            }
            R.id.iv_collect -> {
                // A logged-out tap only opens the login screen, and onResume later syncs the real
                // state.
                if (!UserManager.isLogin(this)) {
                    intent(LoginActivity::class.java)
                    return
                }
                // The tag set by the observers selects the action: 0 sends a collect request,
                // anything else sends a cancel request. The tag only changes after a successful
                // response.
                if (ivCollect.getTag() == 0) {
                    //收藏
                    val userId = UserManager.getUserId(this)
                    articleWebViewModel.collectArticle(userId, articleVO.id)
                } else {
                    //取消收藏
                    val userId = UserManager.getUserId(this)
                    articleWebViewModel.cancelCollectArticle(userId, articleVO.id)
                }
            }
        }
    }
}
