/*
 * Shows the explanation list as a four-column grid grouped under two collapsible headers, with a
 * floating header pinned at the top. initView wires up the grid, the sticky container and an
 * observer on the view model's result, and initData (also run by reload) starts the load. On
 * success the observer builds the display list with the headers inserted and keeps the unfiltered
 * list in data. openOrClose later uses data to remove or re-insert a section's items when a header
 * in the list or the pinned header is tapped.
 */
package com.zentaro.shengjing.ui.explanation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ExplanationVO
import com.zentaro.shengjing.ui.explanation.adapter.ExplanationAdapter
import com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel
import com.zentaro.shengjing.view.sticky.StickyHeadContainer
import com.zentaro.shengjing.view.sticky.StickyItemDecoration
import com.zentaro.util.UtilStatusBar

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint // 构建父类
class ExplanationFragment : Hilt_ExplanationFragment() {
    /**
     * Unfiltered list from the last non-empty successful load; openOrClose copies section items
     * back from it, because collapsing a section removes them from the adapter's list.
     */
    private var data: List<ExplanationVO>? = null
    private val explanationViewModel: ExplanationViewModel by viewModels()
    private lateinit var rlHeader: RelativeLayout
    private lateinit var sticky: StickyHeadContainer
    private lateinit var rlSticky: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until the first non-empty result arrives, then replaced by a new adapter on each such
     * result.
     */
    private var adapter: ExplanationAdapter? = null
    private lateinit var tvTitle: TextView
    private lateinit var ivArrow: ImageView
    override fun getLayoutId(): Int {
        return R.layout.fragment_explanation
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initView() {
        rlHeader = findViewById(R.id.rl_header)
        // The header is pushed down by the status bar height so it is not drawn under it; the cast
        // requires its parent to be a FrameLayout.
        val params = rlHeader.layoutParams as FrameLayout.LayoutParams
        params.topMargin = UtilStatusBar.getStatusBarHeight(activity)
        rlHeader.layoutParams = params

        sticky = findViewById(R.id.sticky)
        rlSticky = findViewById(R.id.rl_sticky)
        rlSticky.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of view type 1 fill all 4 columns and every other row takes one column, so
                // plain items sit four to a row.
                return if (adapter!!.getItemViewType(position) == 1) 4 else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(
            StickyItemDecoration(
                sticky,
                1
            )
        )
        tvTitle = findViewById(R.id.tv_title)
        ivArrow = findViewById(R.id.iv_arrow)
        // Receives the adapter position the sticky container now shows, copies that row's title
        // and open state into the pinned header, and keeps the row as its tag so a tap on the
        // pinned header toggles the same section.
        sticky.setDataCallback { pos ->
            if (adapter != null) {
                val ev: ExplanationVO = adapter!!.data.get(pos) as ExplanationVO
                Log.d("aaa", "悬浮数据====$pos")
                tvTitle.setText(
                    ev.title
                )
                rlSticky.setTag(ev)
                if (ev.isOpen) {
                    ivArrow.setImageResource(R.mipmap.explanation_bottom_arrow)
                } else {
                    ivArrow.setImageResource(R.mipmap.explanation_right_arrow)
                }
            }
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        explanationViewModel.explanationResult.observe(getViewLifecycleOwner()) { listResource ->
            when (listResource.status) {
                Status.LOADING -> showLoadingLayout()
                Status.SUCCESS -> {
                    showDataLayout()
                    Log.d("aaa", "查经数据回调======" + listResource.data)
                    val datas: List<ExplanationVO>? = listResource.data
                    // A null or empty result shows the data layout but leaves any earlier adapter
                    // and data unchanged.
                    if (datas != null && !datas.isEmpty()) {
                        data = datas
                        val newDatas: MutableList<ExplanationVO> = ArrayList()
                        newDatas.add(ExplanationVO(0, 0, "新约", 3, true))
                        // The flag makes sure the second header is added only once, just before
                        // the first item of type 2.
                        var isOpen = false
                        for (dv in datas) {
                            if (dv.type == 2 && !isOpen) {
                                isOpen = true
                                newDatas.add(ExplanationVO(0, 0, "旧约", 4, true))
                            }
                            newDatas.add(dv)
                        }
                        // The listener lets a tap on a header row inside the list run the same
                        // toggle as the pinned header.
                        adapter = ExplanationAdapter(mActivity)
                        adapter!!.listener = object : ExplanationAdapter.ExplanationCallBackListener {
                            override fun callBack(dv: ExplanationVO) {
                                openOrClose(dv)
                            }
                        }
                        adapter!!.data = newDatas
                        recyclerView.adapter = adapter
                        // The pinned header becomes visible only once there is a list for the
                        // sticky callback to read from.
                        sticky.visibility = View.VISIBLE
                    }
                }

                else -> showErrorLayout()
            }
        }
    }

    override fun initData() {
        explanationViewModel.init()
    }

    override fun setActionBar(): Int {
        return R.layout.actionbar_explanation
    }

    override fun showActionBar(): Boolean {
        return true
    }

    /**
     * Reissues the view model load; the observer then builds a new adapter from the result.
     */
    override fun reload() {
        super.reload()
        initData()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_sticky -> {
                // The tag is the row most recently shown by the sticky callback.
                val dv: ExplanationVO = v.tag as ExplanationVO
                openOrClose(dv)
            }
        }
    }

    /**
     * Toggles a header's section: items whose type plus 2 equals the header's type belong to it,
     * so a type-3 header owns type-1 items and a type-4 header owns type-2 items. Opening removes
     * them from the adapter's list; closing copies them from data, in data's order, and inserts
     * them right after the header.
     */
    fun openOrClose(dv: ExplanationVO) {
        if (data != null) {
            val cs: MutableList<ExplanationVO> = ArrayList()
            if (dv.isOpen) {
                for (d in data!!) {
                    if (d.type + 2 == dv.type) {
                        cs.add(d)
                    }
                }
                dv.isOpen = !dv.isOpen
                adapter!!.data.removeAll(cs)
                // The whole list is redrawn because every position after the section shifts.
                adapter!!.notifyDataSetChanged()
            } else {
                for (d in data!!) {
                    if (d.type + 2 == dv.type) {
                        cs.add(d)
                    }
                }
                // index ends at the first adapter position holding the header's type. For example,
                // with both sections collapsed the list is [type-3 header, type-4 header], so a
                // type-4 header gives index 1 and its items are inserted from position 2.
                var index = 0
                var index2 = 0
                for (dx in adapter!!.data) {
                    if (dx.type == dv.type && index == 0) {
                        index = index2
                    }
                    index2++
                }
                Log.d("aaa", "索引位置======$index")
                dv.isOpen = !dv.isOpen
                adapter!!.data.addAll(index + 1, cs)
                adapter!!.notifyDataSetChanged()
            }
        }
    }
}
