/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key, which isViewFromObject matches by
 * identity.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * 新约/旧约 两页书卷视图的 PagerAdapter，每页就是传入的 View
 */
class BookTypeAdapter : PagerAdapter() {

    private var dataList: MutableList<View> = ArrayList()

    fun setData(dataList: MutableList<View>) {
        this.dataList = dataList
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = dataList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view but leaves it in the list, so it can be added again when its page
        // returns.
        container.removeView(`object` as View)
    }
}
