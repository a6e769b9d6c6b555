/*
 * Shows the books belonging to one explanation id as a scrolling list. getIntentData takes the id
 * and title from saved state or intent extras, initData asks the view model to load books for that
 * id, and the observer set up in initView turns each result into a progress dialog, the list, an
 * empty layout or an error layout. The id and title are written back in onSaveInstanceState under
 * the same keys getIntentData reads, so a recreated activity asks for the same books.
 */
package com.zentaro.shengjing.ui.explanation

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.explanation.adapter.ExplanationBookListAdapter
import com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExplanationBookListActivity : Hilt_ExplanationBookListActivity() {

    private lateinit var recyclerView: RecyclerView
    private val explanationBookViewModel: ExplanationBookViewModel by viewModels()

    /**
     * Stays 0 when neither saved state nor extras carry "explanationId", and that 0 is then passed
     * to the load request.
     */
    private var explanationId: Int = 0
    private var title: String? = null

    override fun setTitle(): String? {
        return title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explanation_book_list)
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        // 设置分隔线
        recyclerView.addItemDecoration(CustomItemDecoration(1))

        // Observing with the activity as lifecycle owner means results are only delivered while it
        // is active. Any status other than LOADING or SUCCESS is treated as an error.
        explanationBookViewModel.explanationBookResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }

                Status.SUCCESS -> {
                    showDataLayout()
                    removeProgressDialog()
                    Log.d("aaa", "数据回调=====${it.data}")
                    val data = it.data
                    // A null list and an empty list both end in the empty layout, so an adapter is
                    // only attached when there is at least one book.
                    if (data.isNullOrEmpty()) {
                        showEmptyErrorLayout()
                    } else {
                        // Each successful result builds a fresh adapter and replaces the old one
                        // rather than updating it in place.
                        val adapter = ExplanationBookListAdapter(this)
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
        explanationBookViewModel.explanationBook(explanationId)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state is checked first so a recreated activity keeps the values it saved rather
        // than rereading the extras.
        if (savedInstanceState != null) {
            explanationId = savedInstanceState.getInt("explanationId")
            title = savedInstanceState.getString("title")
        } else {
            val bundle = intent.extras
            if (bundle != null) {
                explanationId = bundle.getInt("explanationId")
                title = bundle.getString("title")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in getIntentData or the values are lost on
        // recreation.
        outState.putInt("explanationId", explanationId)
        outState.putString("title", title)
    }
}
