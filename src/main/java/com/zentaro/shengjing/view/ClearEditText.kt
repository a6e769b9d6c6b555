/*
 * Uses the end (right) compound drawable slot as the clear icon. Focus changes and text changes
 * both recompute whether the icon shows. A touch release that lands inside that slot empties the
 * text instead of reaching the base handler.
 */
package com.zentaro.shengjing.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.zentaro.shengjing.R

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Nullable: TextView's constructor calls onTextChanged before this is assigned.
    private var clearDrawable: Drawable? = null

    init {
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have zero size. If the resource gives null, clearDrawable stays null and the icon
        // never shows.
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setClearIconVisible(false)
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawable = clearDrawable ?: return
        val drawables = compoundDrawables
        // Only the right slot is replaced; start, top and bottom drawables set elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], if (visible) drawable else null, drawables[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        setClearIconVisible(focused && length() > 0)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // The new text is passed in, so an empty result hides the icon at once.
        setClearIconVisible(hasFocus() && !text.isNullOrEmpty())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs only while a right drawable is present, which is when the icon is showing.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The icon sits between the right padding and the text area.
            if (event.x >= width - totalPaddingRight && event.x <= width - paddingRight) {
                // Example: width 300, paddingRight 10, a 24 px icon and no drawable padding give
                // totalPaddingRight 34, so x from 266 to 290 clears.
                setText("")
                // Returning true without calling super keeps the base view from also handling this
                // release.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
