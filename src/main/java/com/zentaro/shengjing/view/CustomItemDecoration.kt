/*
 * getItemOffsets reserves dividerSize pixels after every item, including the last. onDraw paints
 * the divider into that gap for each attached child. An orientation other than
 * RecyclerView.VERTICAL is treated as horizontal. setDividerSize does not invalidate, so the new
 * size takes effect at the next layout and draw.
 */
package com.zentaro.shengjing.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：VERTICAL 画在每项下方，HORIZONTAL 画在每项右侧，size 单位为 px
 */
class CustomItemDecoration @JvmOverloads constructor(
    private val orientation: Int,
    color: Int = Color.parseColor("#EEEEEE")
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }
    /**
     * In pixels, 1 by default.
     */
    private var dividerSize = 1

    fun setDividerSize(size: Int) {
        dividerSize = size
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // The gap goes under the item, after its bottom margin.
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Margins are read so the bar starts beyond the item's margin, right where the
            // reserved gap begins.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Example: bottom 200, bottomMargin 8, size 1 gives a bar from 208 to 209,
                // spanning the parent's width inside its padding.
                val top = child.bottom + params.bottomMargin
                c.drawRect(
                    parent.paddingLeft.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerSize).toFloat(), paint
                )
            } else {
                // Horizontal case: the bar starts past the right margin and spans the parent's
                // height inside its padding.
                val left = child.right + params.rightMargin
                c.drawRect(
                    left.toFloat(), parent.paddingTop.toFloat(),
                    (left + dividerSize).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint
                )
            }
        }
    }
}
