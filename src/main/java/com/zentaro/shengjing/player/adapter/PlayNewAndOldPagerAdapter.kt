/*
 * Supplies two pages, each a PlayerNewAndOldFragment for the same versionId: page 0 is titled 新约
 * and passes 1, page 1 is titled 旧约 and passes 2.
 */
package com.zentaro.shengjing.player.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentaro.shengjing.player.fragment.PlayerNewAndOldFragment

class PlayNewAndOldPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read when getItem creates a page, so it must be set before the pager builds its fragments.
     */
    var versionId: Int = 0
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            PlayerNewAndOldFragment.newInstance(versionId, 1)
        } else {
            PlayerNewAndOldFragment.newInstance(versionId, 2)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) "新约" else "旧约"
    }

    override fun getCount(): Int {
        return 2
    }
}
