/*
 * This fragment lists one category's audio books in a three-column grid, driven by a result
 * LiveData from a ViewModel obtained with viewModels(). initData asks the ViewModel to load
 * categoryId, and initView observes the result, switching between loading, data, empty and error
 * layouts. A DB result always builds a fresh adapter, while SUCCESS reuses an existing one.
 */
package com.zentaro.shengjing.ui.audio.fragment

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.audio.adapter.CategoryAudioBookListAdapter
import com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoryAudioBookListFragment : Hilt_CategoryAudioBookListFragment() {

    private val categoryAudioCategoryViewModel: CategoryAudioBookListViewModel by viewModels()
    /**
     * This stays null until a DB or non-empty SUCCESS result arrives. On FAIL or ERROR, a null
     * adapter leads to the error layout, while an existing one keeps the shown list.
     */
    private var adapter: CategoryAudioBookListAdapter? = null
    private var categoryId: Int = 0
    private lateinit var recyclerView: RecyclerView

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(activity, 3)

        categoryAudioCategoryViewModel.categoryAudioBookListResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoadingLayout()
                Status.DB -> {
                    // A DB result without data is ignored, so the current layout stays.
                    val data = it.data ?: return@observe

                    showDataLayout()

                    adapter = CategoryAudioBookListAdapter(mActivity)
                    adapter!!.data = data
                    recyclerView.adapter = adapter
                }
                Status.SUCCESS -> {
                    // The data layout is shown first and is then replaced with the empty layout
                    // when the list is null or empty.
                    showDataLayout()

                    val data = it.data
                    if (data.isNullOrEmpty()) {
                        showEmptyErrorLayout()
                    } else {
                        if (this.adapter == null) {
                            adapter = CategoryAudioBookListAdapter(mActivity)
                            adapter!!.data = data
                            recyclerView.adapter = adapter
                        } else {
                            adapter!!.data = data
                            // The whole list was swapped, so every item is redrawn.
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    if (adapter == null) {
                        showErrorLayout()
                    } else {
                        showDataLayout()
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        categoryAudioCategoryViewModel.getAudioCategoryBookList(categoryId)
    }

    override fun getIntentData(bundle: Bundle?) {
        // A non-null bundle wins. Otherwise the id comes from the fragment arguments, and
        // requireArguments throws if none were set. A bundle without the key yields 0.
        categoryId = bundle?.getInt("categoryId") ?: requireArguments().getInt("categoryId")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("categoryId", categoryId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_book_list
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    companion object {
        /**
         * The id goes into the arguments under the same key that getIntentData and
         * onSaveInstanceState use.
         */
        fun newInstance(categoryId: Int): CategoryAudioBookListFragment {
            val bundle = Bundle().apply {
                putInt("categoryId", categoryId)
            }

            val fragment = CategoryAudioBookListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
