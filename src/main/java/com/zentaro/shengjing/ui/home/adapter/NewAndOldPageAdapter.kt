/*
 * Feeds a ViewPager2 exactly two pages, each a fresh BookAndChapterFragment whose arguments carry
 * an int under the key type: 1 for the first page and 2 for the second.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.ui.home.fragment.BookAndChapterFragment

class NewAndOldPageAdapter(activity: BaseActivity) :
    FragmentStateAdapter(activity as FragmentActivity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment? = null
        // Any position other than 0 falls to the else branch, which with a count of two means only
        // position 1.
        if (position == 0) {
            fragment = BookAndChapterFragment()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            fragment.arguments = bundle
        } else {
            fragment = BookAndChapterFragment()
            val bundle = Bundle()
            bundle.putInt("type", 2)
            fragment.arguments = bundle
        }
        return fragment
    }
}
