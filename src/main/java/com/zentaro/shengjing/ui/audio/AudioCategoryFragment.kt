/*
 * Shows a tab layout and a ViewPager of categories, with the pages fed by the view model's
 * categoryTabResult LiveData. initView must run before initData, because the observer uses the
 * lateinit pager that initView finds. The observer picks a loading, data or error layout from the
 * status. It builds the CategoryPagerAdapter once and refreshes its data on later successes, while
 * a DB status replaces the adapter with a new one.
 */
package com.zentaro.shengjing.ui.audio

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.audio.adapter.CategoryPagerAdapter
import com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel
import com.zentaro.util.UtilStatusBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudioCategoryFragment : Hilt_AudioCategoryFragment() {
    private val audioCategoryViewModel: AudioCategoryViewModel by viewModels()
    private var tabLayout: TabLayout? = null
    private lateinit var pager: ViewPager
    private var adapter: CategoryPagerAdapter? = null
    override fun initView() {
        tabLayout = findViewById(R.id.tab_layout)
        pager = findViewById(R.id.pager)
        // Push the pager below the status bar
        val layoutParams = pager.layoutParams as LinearLayout.LayoutParams
        // The cast assumes the pager's parent is a LinearLayout; any other parent type throws
        // ClassCastException.
        layoutParams.topMargin =
            UtilStatusBar.getStatusBarHeight(activity)
        pager.layoutParams = layoutParams
    }

    override fun initData() {
        audioCategoryViewModel.categoryTabResult.observe(viewLifecycleOwner) { listResource ->
            when (listResource.status) {
                Status.LOADING -> showLoadingLayout()
                Status.SUCCESS -> {
                    showDataLayout()
                    val audioFirstCategories = listResource.data
                    // Null data leaves the existing pages unchanged.
                    if (audioFirstCategories != null) {
                        if (adapter == null) {
                            adapter = CategoryPagerAdapter(childFragmentManager)
                            adapter!!.data = audioFirstCategories
                            pager.adapter = adapter
                        } else {
                            adapter!!.data = audioFirstCategories
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
                // Once an adapter exists, an error keeps the current pages visible; the error
                // layout appears only when nothing has been shown yet.
                Status.ERROR, Status.FAIL -> if (adapter == null) showErrorLayout() else showDataLayout()
                Status.DB -> {
                    showDataLayout()
                    val db = listResource.data
                    if (db != null) {
                        // Unlike SUCCESS, a DB result always makes a fresh adapter and reattaches
                        // it, discarding any previous one.
                        adapter = CategoryPagerAdapter(childFragmentManager)
                        adapter!!.data = db
                        pager.adapter = adapter
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_audio
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun getIntentData(bundle: Bundle?) {}

    override fun setActionBar(): Int {
        return 0
    }

}
