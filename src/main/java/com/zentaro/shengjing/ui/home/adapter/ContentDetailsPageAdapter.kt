/*
 * Supplies a ViewPager2 with one ContentDetailsFragment per ContentDetailPageVO, building each
 * page from the matching list entry; data must be assigned before the pager asks for the item
 * count.
 */
package com.zentaro.shengjing.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentaro.shengjing.bean.vo.ContentDetailPageVO
import com.zentaro.shengjing.ui.home.ContentDetailsActivity
import com.zentaro.shengjing.ui.home.fragment.ContentDetailsFragment

class ContentDetailsPageAdapter(mActivity: ContentDetailsActivity) :
    FragmentStateAdapter(mActivity) {

    lateinit var data: List<ContentDetailPageVO>

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        return ContentDetailsFragment.newInstance(data[position])
    }

}
