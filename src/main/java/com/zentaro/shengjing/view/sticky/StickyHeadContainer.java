package com.zentaro.shengjing.view.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of a list's group header above a RecyclerView. StickyItemDecoration tells
 * it which header to show, through the DataCallback, and how far the next header pushes it up.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int pos);
    }

    private DataCallback dataCallback;
    private int offset;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Binds the header at adapter position pos.
     */
    void onDataChange(int pos) {
        if (dataCallback != null) {
            dataCallback.onDataChange(pos);
        }
    }

    /**
     * Moves the header up by -offset pixels (offset is 0 or negative).
     */
    void scrollChild(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(offset);
            }
        }
    }
}
