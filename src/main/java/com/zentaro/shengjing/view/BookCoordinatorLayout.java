/*
 * Each of the three constructors passes its arguments straight to CoordinatorLayout. No method is
 * overridden, so it lays out and dispatches touches exactly as the base class does.
 */
package com.zentaro.shengjing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The CoordinatorLayout of the book chapter screen.
 */
public class BookCoordinatorLayout extends CoordinatorLayout {

    public BookCoordinatorLayout(Context context) {
        super(context);
    }

    public BookCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
