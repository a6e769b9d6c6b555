/*
 * Builds the gospel home tab: a banner of featured articles, a vertical article list and three
 * text links to other screens. initView finds the views, pushes the custom action bar down and
 * subscribes to the view model's gospelResult; initData and reload ask the view model to load.
 * Each result switches the screen between the loading, data and error layouts. Banner items and
 * link taps open other activities through mActivity.intent, and a banner item passes its article
 * in a Bundle.
 */
package com.zentaro.shengjing.ui.gospel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.bean.vo.LoopVO
import com.zentaro.shengjing.ui.gospel.adapter.GospelArticleAdapter
import com.zentaro.shengjing.ui.gospel.model.GospelViewModel
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import dagger.hilt.android.AndroidEntryPoint

/**
 * 首页-基督《福音书》有关的展示界面
 */
@AndroidEntryPoint
class GospelFragment : Hilt_GospelFragment(), View.OnClickListener {
    private lateinit var rlActionBar: RelativeLayout
    /**
     * Typed to LoopAdapter so that setAdapter accepts the inner adapter defined below.
     */
    private lateinit var loop: Banner<ArticleListVO, LoopAdapter>
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvDiscuss: TextView
    private lateinit var tvIdea: TextView
    private lateinit var tvArticle: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_gospel
    }

    override fun setActionBar(): Int {
        return R.layout.actionbar_article_list
    }

    override fun showActionBar(): Boolean {
        return true
    }

    /**
     * 获取初始化加载数据的 viewmodel
     */
    private val gospelViewModel: GospelViewModel by viewModels()

    /**
     * Nothing is read from the arguments bundle; this screen needs no input.
     */
    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        // 获取自定义的actionBar
        rlActionBar = findViewById(R.id.rl_actionbar)
        // 设置 topmargin
        val params: FrameLayout.LayoutParams =
            rlActionBar.layoutParams as FrameLayout.LayoutParams
        // The cast above requires the action bar's parent to be a FrameLayout, or it throws
        // ClassCastException; the bar is then offset by the height UtilDisplay.getBarHeight
        // returns.
        params.topMargin = UtilDisplay.getBarHeight(activity)
        rlActionBar.layoutParams = params

        loop = findViewById(R.id.banner)
        recyclerView = findViewById(R.id.recycler_view)
        // 设置 recyclerview 支持纵向滚动
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // 获取3个点击的textview，并设置点击事件
        tvDiscuss = findViewById(R.id.tv_discuss)
        tvDiscuss.setOnClickListener(this)
        tvIdea = findViewById(R.id.tv_idea)
        tvIdea.setOnClickListener(this)
        tvArticle = findViewById(R.id.tv_article)
        tvArticle.setOnClickListener(this)

        // 观察数据变化
        gospelViewModel.gospelResult.observe(viewLifecycleOwner) {
            Log.d("aaa","福音初始化数据=====${it}")
            // Only SUCCESS fills the views; LOADING shows the loading layout and every other
            // status falls to the error layout. The observer is tied to viewLifecycleOwner, so it
            // stops when the fragment's view is destroyed.
            when (it.status) {
                Status.SUCCESS -> {
                    showDataLayout()
                    it.data?.let { it1 ->
                        // 轮播图
                        if (!it1.loop.isNullOrEmpty()) {
                            // A null or empty loop list skips this block, so the banner keeps
                            // whatever it showed before rather than being cleared.
                            loop.addBannerLifecycleObserver(this)
                                .setAdapter(LoopAdapter(it1.loop))
                                .setIndicator(RectangleIndicator(activity))
                        }

                        // 文章集合
                        if (!it1.article.isNullOrEmpty()) {
                            // Each successful result builds a new adapter that replaces the
                            // previous one; an empty article list leaves the old list on screen.
                            val adapter = GospelArticleAdapter(mActivity)
                            adapter.data = it1.article
                            recyclerView.adapter = adapter
                        }
                    }
                }
                Status.LOADING -> {
                    showLoadingLayout()
                }
                else -> {
                    showErrorLayout()
                }
            }
        }
    }

    override fun initData() {
        // Results of this call reach the screen only through the gospelResult observer registered
        // in initView.
        gospelViewModel.init()
    }


    override fun onClick(v: View) {
        super.onClick(v)
        // The base handling runs first; ids other than the three links fall through with no
        // action.
        when (v.id) {

            R.id.tv_discuss -> {
                // 前往 讨论列表界面
                mActivity.intent(DiscussListActivity::class.java)
            }
            R.id.tv_idea -> {
                // 前往 听道心得 界面
                mActivity.intent(StudyIdeaActivity::class.java)
            }
            R.id.tv_article -> {
                // 前往 全部文章
                mActivity.intent(ArticleActivity::class.java)
            }
        }
    }

    /**
     * Calling initData after the base reload sends a fresh request to the view model, and its next
     * result goes through the same observer.
     */
    override fun reload() {
        super.reload()
        initData()
    }

    /**
     * 轮播的 adapter
     */
    inner class LoopAdapter(mDatas: List<ArticleListVO>) :
        BannerAdapter<ArticleListVO, LoopAdapter.BannerViewHolder>(mDatas) {

        /**
         * Inflates with attachToRoot false because the RecyclerView adds the item view itself;
         * passing parent still gives the item its layout params.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_loop_item, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder,
            data: ArticleListVO,
            position: Int,
            size: Int
        ) {
            // 加载图片
            UtilGlide.loadImg(activity, data.articleImage, holder.ivImg)
            // 设置标题
            holder.tvTitle.text = data.articleTitle

            // The listener is set again on every bind, so a reused holder opens the article it now
            // shows, not the one it first showed.
            holder.itemView.setOnClickListener {
                // 查看该文章的详情
                val bundle = Bundle()
                // putParcelable requires ArticleListVO to implement Parcelable; the article goes
                // to ArticleWebActivity under the key "vo".
                bundle.putParcelable("vo", data)
                mActivity.intent(ArticleWebActivity::class.java, bundle)
            }

        }

        /**
         * Looks up the image and title views once per holder, so that each bind does not search
         * the view tree again.
         */
        inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivImg: ImageView = view.findViewById(R.id.iv_img)
            val tvTitle: TextView = view.findViewById(R.id.tv_title)
        }
    }

}
