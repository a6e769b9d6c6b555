package com.zentaro.shengjing.view.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps StickyHeadContainer showing the group header of the first visible row: rows whose view
 * type is headerViewType are headers. When the next header reaches the container it pushes the
 * pinned one up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int headerViewType;
    private int currentHeader = -1;
    private int itemCount = -1;

    public StickyItemDecoration(StickyHeadContainer container, int headerViewType) {
        this.container = container;
        this.headerViewType = headerViewType;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int header = first;
        while (header >= 0 && adapter.getItemViewType(header) != headerViewType) {
            header--;
        }
        if (header < 0) {
            return;
        }
        // Rows come and go when a group opens or closes, so the header is bound again then too.
        if (header != currentHeader || adapter.getItemCount() != itemCount) {
            currentHeader = header;
            itemCount = adapter.getItemCount();
            container.onDataChange(header);
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && pos > header
                    && adapter.getItemViewType(pos) == headerViewType) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < container.getHeight()) {
                    offset = top - container.getHeight();
                }
                break;
            }
        }
        container.scrollChild(offset);
    }
}
