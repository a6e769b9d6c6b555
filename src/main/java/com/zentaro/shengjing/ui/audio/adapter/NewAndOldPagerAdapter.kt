/*
 * Supplies a two-page pager whose pages are SjAudioNewAndOldFragment instances for one version,
 * with type 1 on page 0 and type 2 on page 1. Only the visible page is resumed.
 */
package com.zentaro.shengjing.ui.audio.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zentaro.shengjing.ui.audio.fragment.SjAudioNewAndOldFragment

class NewAndOldPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read when getItem creates a page, so it must be set before the pages are first built.
     */
    var versionId: Int = 0

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            SjAudioNewAndOldFragment.newInstance(versionId, 1)
        } else {
            SjAudioNewAndOldFragment.newInstance(versionId, 2)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            "新约"
        } else {
            "旧约"
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
