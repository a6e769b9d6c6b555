/*
 * Shows a two-tab directory screen with a custom action bar, a back button, and a button that
 * opens a version-picking dialog. The tab pages come from NewAndOldPageAdapter. All views are
 * bound in initView, so the other members need that to have run first.
 */
package com.zentaro.shengjing.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.ui.home.adapter.NewAndOldPageAdapter
import com.zentaro.shengjing.ui.home.dialog.SelectSjVersionDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DirectoryActivity : Hilt_DirectoryActivity() {

    private lateinit var tvBack: TextView
    private lateinit var tvChange: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    private lateinit var adapter: NewAndOldPageAdapter
    private lateinit var tvVersionTitle: TextView

    override fun setTitle(): String {
        return "目录"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_directory)
        tvBack = findViewById(R.id.tv_back)
        // The back view goes through this activity's onClick, while the change button uses its own
        // lambda.
        tvBack.setOnClickListener(this)
        tvVersionTitle = findViewById(R.id.tv_version_title)
        tvChange = findViewById(R.id.tv_change)
        tvChange.setOnClickListener {
            // Each tap creates a fresh dialog, and the tag names it in the fragment manager.
            val dialog = SelectSjVersionDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(supportFragmentManager, "SelectSjVersionDialog")
        }
        tabLayout = findViewById(R.id.tab_layout)
        pager = findViewById(R.id.pager)
        adapter = NewAndOldPageAdapter(this)
        pager.adapter = adapter
        // Tabs are labelled by position: position 0 gets the first label, and every other position
        // gets the second.
        TabLayoutMediator(tabLayout, pager) { tab: TabLayout.Tab, posi: Int ->
            if (posi == 0) {
                tab.text = "新约"
            } else {
                tab.text = "旧约"
            }
        }.attach()
    }

    override fun initData() {
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun onClick(v: View) {
        // The base handler runs first; only tv_back is handled here, and other ids fall through.
        super.onClick(v)
        when (v.id) {
            R.id.tv_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Calling this before initView throws, because tvVersionTitle is lateinit.
     */
    fun setVersionTitle(title: String) {
        tvVersionTitle.text = title
    }
}
