/*
 * Shows one chapter's content as a scrolling list and lets the user share selected items or the
 * whole chapter. The chapter comes from a ContentDetailPageVO stored under the key "vo". initData
 * asks SjContentViewModel for content using version ids kept in shared preferences. The observer
 * set up in initView turns each result into a loading, data or error layout and builds or
 * refreshes a ContentListAdapter. EventBus messages update the background, font size, version
 * selection and share mode, but only while the fragment is started. getIntentData must assign vo
 * before initData runs or a result arrives, since both read it.
 */
package com.zentaro.shengjing.ui.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ContentDetailPageVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.listener.CallBackListener
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.adapter.ContentListAdapter
import com.zentaro.shengjing.ui.home.dialog.ShareContentDialog
import com.zentaro.shengjing.ui.home.model.SjContentViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import com.zentaro.util.UtilSPutil

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ContentDetailsFragment : Hilt_ContentDetailsFragment() {

    /**
     * Stays null until the first DB or SUCCESS result carrying a list arrives; the share handlers
     * return early and the event handlers use safe calls while it is null.
     */
    private var mAdapter: ContentListAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private val sjContentViewModel: SjContentViewModel by viewModels()
    private lateinit var vo: ContentDetailPageVO
    private lateinit var llLayout: RelativeLayout
    private lateinit var rlShareSection: RelativeLayout
    private lateinit var rlShareAll: RelativeLayout
    private lateinit var shareLayout: ConstraintLayout

    /**
     * Starts at 20 and is reloaded from the "fontSize" preference at the end of initView and on a
     * font-size event; each result copies the current value into the adapter.
     */
    private var fontSize = 20

    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    companion object {
        /**
         * The "vo" key here must match the key read in getIntentData and written in
         * onSaveInstanceState.
         */
        fun newInstance(vo: ContentDetailPageVO) = ContentDetailsFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("vo", vo)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("aaa", "ContentDetailsFragment创建")
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A fully transparent divider, so the decoration only adds 10 units of spacing between
        // items.
        val decoration =
            CustomItemDecoration(RecyclerView.VERTICAL, Color.parseColor("#00000000"))
        decoration.setDividerSize(10)
        recyclerView.addItemDecoration(decoration)
        llLayout = findViewById(R.id.ll_layout) as RelativeLayout

        rlShareSection = findViewById(R.id.rl_share_section) as RelativeLayout
        rlShareSection.setOnClickListener(this)
        rlShareAll = findViewById(R.id.rl_share_all) as RelativeLayout
        rlShareAll.setOnClickListener(this)
        shareLayout = findViewById(R.id.share_layout) as ConstraintLayout

        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and the
        // observer is not duplicated when the view is recreated.
        sjContentViewModel.sjBookResult.observe(viewLifecycleOwner) { result ->
            Log.d("aaa", "数据回调=======$result=========${vo.versionId}")

            when (result.status) {
                Status.LOADING -> showLoadingLayout()
                Status.DB, Status.SUCCESS -> {
                    showDataLayout()
                    // If the payload is not a list, the data layout stays shown and the adapter
                    // keeps its old contents.
                    val datas = result.data as? List<ContentVO> ?: return@observe
                    if (mAdapter == null) {
                        mAdapter = ContentListAdapter()
                        mAdapter!!.data = datas!!
                        if (datas.isNotEmpty()) {
                            // The first item's versionId is the main version. isOtherVersion is
                            // true when the first two items differ, so versions 1 then 2 give true
                            // and 1 then 1 give false. A single item gives false, and an empty
                            // list leaves both values unchanged.
                            mAdapter!!.mainVersion = datas[0].versionId
                            if (datas.size > 1) {
                                mAdapter!!.isOtherVersion = datas[0].versionId != datas[1].versionId
                            } else {
                                mAdapter!!.isOtherVersion = false
                            }
                        }
                        mAdapter!!.bg = AppSetting.bg
                        mAdapter!!.fontSize = fontSize
                        mAdapter!!.callBackListener = object : CallBackListener {
                            override fun callBack() {
                                (mActivity as ContentDetailsActivity).showOrHideBottomBar()
                            }
                        }
                        // The adapter is attached only once; later results reuse it through the
                        // else branch.
                        recyclerView.adapter = mAdapter
                    } else {
                        mAdapter!!.data = datas!!
                        mAdapter!!.bg = AppSetting.bg
                        mAdapter!!.fontSize = fontSize
                        if (datas.isNotEmpty()) {
                            mAdapter!!.mainVersion = datas[0].versionId
                            if (datas.size > 1) {
                                mAdapter!!.isOtherVersion = datas[0].versionId != datas[1].versionId
                            } else {
                                mAdapter!!.isOtherVersion = false
                            }
                        }
                        // The whole list is redrawn because data, background and font size may all
                        // have changed.
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
                Status.FAIL -> {
                    showErrorLayout()
                }
                Status.ERROR -> showErrorLayout()
                else -> {}
            }
        }
        fontSize = UtilSPutil.getInstance(activity).getInt("fontSize", 20)
    }

    override fun initData() {

        // If the stored ids are null or empty, the chapter's own versionId is used and saved. For
        // example, with no preference and versionId 3, "3" is requested and stored for later
        // calls.
        val versionIds = UtilSPutil.getInstance(context).getString("versionIds", null)
        Log.d("aaa", "发起请求的versionId=====$versionIds")
        var finalVersionIds = versionIds
        if (TextUtils.isEmpty(finalVersionIds)) {
            finalVersionIds = vo.versionId.toString()
            UtilSPutil.getInstance(activity).setString("versionIds", finalVersionIds)
        }
        sjContentViewModel.getContentByPosition(
            vo.chapterPosition,
            vo.bookId,
            finalVersionIds!!
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_content_details
    }

    /**
     * Restored state takes priority over fragment arguments; if either source lacks "vo", the !!
     * throws.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (null != bundle) {
            vo = bundle.getParcelable("vo")!!
        } else {
            vo = requireArguments().getParcelable("vo")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps vo in the saved state so getIntentData can read it back after recreation.
        outState.putParcelable("vo", vo)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_share_section -> {
                if (mAdapter == null) {
                    return
                }
                // Section sharing needs at least one item in the adapter's shareData; otherwise
                // the user gets a prompt to select content.
                if(mAdapter!!.shareData.isNotEmpty()){
                    // 显示弹窗
                    var dialog: ShareContentDialog = ShareContentDialog()
                    dialog.data = mAdapter!!.shareData
                    // Book title and chapter position are joined with no separator, so "Genesis"
                    // and 1 give "Genesis1".
                    dialog.bookTitle = "${vo.bookTitle}${vo.chapterPosition}"
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(childFragmentManager, "ShareContentDialog")
                }else{
                    showToast("请选择要分享的内容")
                }

            }
            R.id.rl_share_all -> {
                if (mAdapter == null) {
                    return
                }
                // 显示弹窗
                var dialog: ShareContentDialog = ShareContentDialog()
                // Shares every loaded item rather than only the selected ones.
                dialog.data = mAdapter!!.data
                dialog.bookTitle = "${vo.bookTitle}${vo.chapterPosition}"
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(childFragmentManager, "ShareContentDialog")
            }
            R.id.btn_refresh -> {
                // Sends the request again with whatever version ids the preference currently
                // holds.
                initData()
            }
        }
    }

    /**事件监听消息方法 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Runs on the main thread, so adapter and view changes are made directly.
        when (event.event) {
            MessageEvent.EVENT_READ_BG_CHANGE -> {// 背景切换
                mAdapter?.bg = AppSetting.bg
                mAdapter?.notifyDataSetChanged()
            }
            MessageEvent.EVENT_FONT_SIZE_CHANGE -> {// 字体大小变化
                fontSize = UtilSPutil.getInstance(activity).getInt("fontSize", 20)
                mAdapter?.fontSize = fontSize
                mAdapter?.notifyDataSetChanged()
            }
            MessageEvent.EVENT_VERSION_COMPARE -> {
                // Re-requests content so the list reflects the version ids now stored in
                // preferences.
                initData()
            }
            MessageEvent.EVENT_SHARE_EDIT -> {// 进入分享模式
                // Hidden fragment instances ignore share-mode changes, so only the visible one
                // changes its list and share bar.
                if(!this.isHidden){
                    mAdapter?.showMode = 2//显示模式发生变化
                    // Selections are cleared on entering share mode so earlier picks do not carry
                    // over.
                    mAdapter?.shareData?.clear()
                    shareLayout.visibility = View.VISIBLE
                    mAdapter?.notifyDataSetChanged()
                }
            }
            MessageEvent.EVENT_SHARE_EDIT_CANCEL -> {// 退出分享模式
                if(!this.isHidden){
                    // Mode 1 is restored on leaving share mode; shareData is not cleared here.
                    mAdapter?.showMode = 1//显示模式发生变化
                    shareLayout.visibility = View.GONE
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so events only arrive while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
