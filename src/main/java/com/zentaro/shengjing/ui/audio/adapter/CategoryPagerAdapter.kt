/*
 * Builds one fragment per category tab. Tabs of type 1 get the Bible audio version list, and every
 * other tab gets a book list for that tab's id. Titles come from the same tab list.
 */
package com.zentaro.shengjing.ui.audio.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentaro.shengjing.db.bean.CategoryTabVO
import com.zentaro.shengjing.ui.audio.fragment.CategoryAudioBookListFragment
import com.zentaro.shengjing.ui.audio.fragment.SjAudioVersionListFragment

/**
 * With this behaviour only the page on screen is resumed, and neighbouring pages stop at started.
 */
class CategoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Has to be set before the pager is attached, because the count and titles read it directly.
     */
    lateinit var data: List<CategoryTabVO>

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Returns a new fragment on each call. The type-1 fragment takes no arguments, while other
     * types pass the tab id into newInstance.
     */
    override fun getItem(position: Int): Fragment {
        // 由对应的type动态加载fragment
        return if(data[position].type == 1){
            // 圣经语音版本列表
            SjAudioVersionListFragment()
        }else{
            // 其他音频类别列表
            CategoryAudioBookListFragment.newInstance(data[position].id)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data[position].title
    }
}
