/*
 * Builds the home screen, which shows a daily gospel verse with a header image and a random verse
 * from the chapter held in contentHistoryVO, plus buttons to open search, reading and directory
 * screens. initView binds the views and registers LiveData observers on HomeViewModel, and
 * initData asks the view model for the daily gospel using the stored version id. The data arrives
 * in two chains. In the first, a contentHistoryVO update requests that chapter's content, and the
 * resulting contentList fills the verse text. In the second, the home result fills the gospel text
 * and stores the gospel object in rlShare's tag, which the share click reads back later.
 */
package com.zentaro.shengjing.ui.home

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.result.EveryDayGospelResult
import com.zentaro.shengjing.ui.home.dialog.ShareEveryDayGospelDialog
import com.zentaro.shengjing.ui.home.model.HomeViewModel
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilSPutil
import com.zentaro.util.UtilStatusBar

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    private val homeViewModel: HomeViewModel by viewModels()
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var rlSearch: RelativeLayout
    private lateinit var ivHeaderImg: ImageView
    private lateinit var btnRead: Button
    private lateinit var btnDirectory: Button
    private lateinit var tvGospel: TextView
    private lateinit var tvGospelTitle: TextView
    private lateinit var rlShare: RelativeLayout
    private lateinit var tvBookTitle: TextView
    private lateinit var tvContentDesc: TextView
    private lateinit var tvVersionTitle: TextView

    override fun getLayoutId() = R.layout.fragment_home

    override fun getIntentData(arguments: Bundle?) {}

    override fun initView() {
        ivHeaderImg = findViewById<ImageView>(R.id.iv_header_img)
        rlSearch = findViewById<RelativeLayout>(R.id.rl_search_layout)
        rlSearch.setOnClickListener(this)
        constraintLayout = findViewById(R.id.constraint_layout)
        // Push the header below the status bar
        val layoutParams = constraintLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = UtilStatusBar.getStatusBarHeight(activity)
        constraintLayout.layoutParams = layoutParams
        tvGospel = findViewById<TextView>(R.id.tv_gospel)
        tvGospelTitle = findViewById<TextView>(R.id.tv_gospel_title)
        tvVersionTitle = findViewById<TextView>(R.id.tv_version_title)
        btnRead = findViewById<Button>(R.id.btn_read)
        btnRead.setOnClickListener(this)
        btnDirectory = findViewById<Button>(R.id.btn_directory)
        btnDirectory.setOnClickListener(this)
        rlShare = findViewById<RelativeLayout>(R.id.rl_share)
        rlShare.setOnClickListener(this)
        tvBookTitle = findViewById<TextView>(R.id.tv_book_title)
        tvContentDesc = findViewById<TextView>(R.id.tv_content_desc)

        homeViewModel.contentHistoryVO.observe(viewLifecycleOwner) {
            if (it != null) {
                Log.d("aaa", "阅读历史回调======$it")
                // The title joins the description and chapter number with a space, so "Genesis"
                // and 3 become "Genesis 3".
                tvBookTitle.text = "${it.bookDesc} ${it.chapterPosition}"
                // The result of this request lands in contentList, which is observed below, so the
                // verse text updates only after a history entry arrives.
                homeViewModel.getContentList(
                    it.versionId,
                    it.bookId,
                    it.chapterPosition
                )
            }
        }

        homeViewModel.contentList.observe(viewLifecycleOwner) {
            // The emptiness check keeps the [0] index on the shuffled copy from throwing on an
            // empty list.
            if (it != null && it.isNotEmpty()) {
                // Show a random verse of the chapter
                val contentVO = it.shuffled()[0]
                tvVersionTitle.text = "- ${contentVO.versionTitle} -"
                tvContentDesc.text = contentVO.contentDesc
                Log.d("aaa", "随机对象======${it.shuffled()[0]}")
            }
        }

        homeViewModel.home.observe(viewLifecycleOwner) {
            it.data?.let { result ->
                result.gospel?.let { gospel ->
                    tvGospelTitle.text =
                        "${gospel.bookTitle} ${gospel.chapterTitle}:${gospel.position}"
                    tvGospel.text = gospel.content
                    // The tag holds the gospel until a share click reads it back. Before any home
                    // data arrives the tag is null, so a share click does nothing.
                    rlShare.tag = gospel
                }
                UtilGlide.loadHomeImg(activity, result.image, ivHeaderImg)
            }
        }

        // Sharing is only offered when WeChat is installed
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            rlShare.visibility = View.VISIBLE
        } else {
            rlShare.visibility = View.GONE
        }
    }

    override fun initData() {
        // Falls back to -1 when no version id has been saved.
        val versionId =
            UtilSPutil.getInstance(mActivity).getInt("versionId", -1)
        homeViewModel.getEveryDayGospel(versionId)
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar() = false

    override fun onClick(v: View) {
        // The base handler runs first, before the view-specific branches below.
        super.onClick(v)
        when (v.id) {
            R.id.rl_search_layout -> {
                mActivity.intent(SearchActivity::class.java)
            }
            R.id.btn_read -> {
                mActivity.intent(ContentDetailsActivity::class.java)
            }
            R.id.btn_directory -> {
                mActivity.intent(DirectoryActivity::class.java)
            }
            R.id.rl_share -> {
                // The safe cast yields null rather than throwing when the tag is empty or holds
                // another type.
                val everyDayGospelResult = rlShare.tag as? EveryDayGospelResult
                everyDayGospelResult?.let {
                    // The gospel is assigned before show, so the dialog has its data when it is
                    // displayed. It is shown on the child fragment manager under a fixed tag.
                    ShareEveryDayGospelDialog().apply {
                        data = it
                        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    }.show(childFragmentManager, "ShareEveryDayGospelDialog")
                }
            }
        }

    }
}
