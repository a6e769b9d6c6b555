/*
 * Shows the chapter list for one explanation book inside ExplanationContentActivity, which it
 * needs as its host because both the adapter and the close button cast mActivity to that type.
 * getIntentData takes the book id from saved state or fragment arguments, initData asks the view
 * model to load chapters for it, and the observer registered in initView renders the result. The
 * close button asks the host to close its drawer layout. reload repeats the same request with the
 * stored id.
 */
package com.zentaro.shengjing.ui.explanation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseFragment
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.explanation.adapter.ExplanationChapterListAdapter
import com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExplanationChapterListFragment : Hilt_ExplanationChapterListFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnClose: Button

    private val explanationChapterViewModel: ExplanationChapterViewModel by viewModels()

    /**
     * Stays 0 when neither saved state nor arguments carry "explanationBookId", and that 0 is then
     * requested.
     */
    private var explanationBookId: Int = 0

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = linearLayoutManager
        // 设置分隔线
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        btnClose = findViewById(R.id.btn_close)
        btnClose.setOnClickListener(this)

        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so results stop
        // when the view is destroyed even if the fragment lives on. A null list leaves the
        // RecyclerView unchanged, while an empty list still gets an adapter with no rows.
        explanationChapterViewModel.explanationContentListResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }

                Status.SUCCESS -> {
                    showDataLayout()
                    removeProgressDialog()
                    Log.d("aaa", "数据回调=====${it.data}")
                    val data = it.data
                    if (data != null) {
                        // The cast throws ClassCastException if the fragment is hosted by any
                        // other activity.
                        val adapter = ExplanationChapterListAdapter(mActivity as ExplanationContentActivity)
                        adapter.data = data
                        recyclerView.adapter = adapter
                    }
                }
                else -> {
                    removeProgressDialog()
                    showErrorLayout()
                }
            }
        }
    }

    override fun initData() {
        explanationChapterViewModel.explanationContentList(explanationBookId)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments so a recreated fragment restores the id it
        // saved.
        if (savedInstanceState != null) {
            explanationBookId = savedInstanceState.getInt("explanationBookId")
        } else {
            val bundle = arguments
            if (bundle != null) {
                explanationBookId = bundle.getInt("explanationBookId")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key getIntentData reads back.
        outState.putInt("explanationBookId", explanationBookId)
    }

    override fun onClick(v: View) {
        // The base click handling runs first, then the close button is handled here.
        super.onClick(v)
        when (v.id) {
            R.id.btn_close -> {
                (mActivity as ExplanationContentActivity).closeDrawerLayout()
            }
        }
    }

    override fun reload() {
        super.reload()
        // Reissues the request for the stored book id, and the new result reaches the same
        // observer.
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_explanation_chapter_list
    }

    override fun showActionBar(): Boolean {
        return false;
    }

    override fun setActionBar(): Int {
        return 0
    }

}
