/*
 * Shows the audio version list from SjAudioCategoryViewModel as a three-column grid, and picks the
 * loading, data, empty or error layout from each Resource status. initView sets up the
 * RecyclerView, and the observer registered in initData fills it. Observing with
 * viewLifecycleOwner ties updates to the view's lifetime.
 */
package com.zentaro.shengjing.ui.audio.fragment

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.audio.adapter.SjAudioBookListAdapter
import com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SjAudioVersionListFragment : Hilt_SjAudioVersionListFragment() {
    private val sjCategoryViewModel: SjAudioCategoryViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until rows first arrive; the failure branch uses it to decide whether a list is already
     * on screen.
     */
    private var adapter: SjAudioBookListAdapter? = null
    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager=GridLayoutManager(activity as Context,3)
    }

    override fun initData() {
        sjCategoryViewModel.sjAudioVersionListResult.observe(viewLifecycleOwner){ data->
            when(data.status) {
                Status.LOADING -> showLoadingLayout()
                Status.SUCCESS -> {
                    showDataLayout()
                    if(data.data.isNullOrEmpty().not()) {
                        // The first non-empty SUCCESS builds and attaches the adapter; later ones
                        // swap its data and refresh in place.
                        if (adapter==null){
                            adapter = SjAudioBookListAdapter(mActivity)
                            data.data?.let {
                                adapter!!.data = it
                            }
                            recyclerView.adapter = adapter
                        }else{
                            data.data?.let {
                                adapter!!.data = it
                            }
                            adapter!!.notifyDataSetChanged()
                        }

                    }else{
                        showEmptyErrorLayout()
                    }
                }

                // If data is already shown, a failed refresh keeps the list instead of showing the
                // error layout.
                Status.FAIL,Status.ERROR -> {
                    if(adapter==null){
                        showErrorLayout()
                    }else{
                        showDataLayout()
                    }
                }
                // Cached rows always get a fresh adapter, replacing any current one. With no rows,
                // the handler returns after showing the data layout and leaves the list unchanged.
                Status.DB -> {
                    showDataLayout()
                    data.data?:return@observe
                    adapter = SjAudioBookListAdapter(mActivity)
                    adapter!!.data = data.data!!
                    recyclerView.adapter = adapter
                }
                else -> {
                }
            }

        }
    }

    override fun getIntentData(bundle: Bundle?) {

    }


    override fun showActionBar(): Boolean {
        return false
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_book_list
    }
}
