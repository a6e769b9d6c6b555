// Small replacement of GroupedRecyclerViewAdapter's StickyHeaderLayout (library not served), written
// from this app's callers: a FrameLayout around a RecyclerView with a GroupedRecyclerViewAdapter that
// keeps the header of the topmost group pinned at the top, pushed up by the next group's header.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private FrameLayout stickyLayout;
    private GroupedRecyclerViewAdapter adapter;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = RecyclerView.NO_POSITION;
    private boolean sticky = true;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            stickyGroup = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            stickyGroup = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            stickyGroup = RecyclerView.NO_POSITION;
        }
    };

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView && recyclerView == null) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    updateStickyView();
                }
            });
            stickyLayout = new FrameLayout(getContext());
            super.addView(stickyLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            // After the RecyclerView has placed its items (data changes relayout it without a scroll).
            post(this::updateStickyView);
        }
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        if (recyclerView != null) {
            updateStickyView();
        }
    }

    private void updateStickyView() {
        RecyclerView.Adapter<?> current = recyclerView.getAdapter();
        if (current != adapter) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = current instanceof GroupedRecyclerViewAdapter ? (GroupedRecyclerViewAdapter) current : null;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            stickyLayout.removeAllViews();
            stickyHolder = null;
            stickyGroup = RecyclerView.NO_POSITION;
        }
        View first = sticky && adapter != null ? recyclerView.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        int group = position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION
                : adapter.getGroupPositionForPosition(position);
        if (group == RecyclerView.NO_POSITION || !adapter.hasHeader(group)) {
            stickyLayout.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateViewHolder(stickyLayout, GroupedRecyclerViewAdapter.TYPE_HEADER);
            stickyLayout.addView(stickyHolder.itemView);
        }
        if (group != stickyGroup) {
            adapter.onBindViewHolder(stickyHolder, adapter.getPositionForGroupHeader(group));
            stickyGroup = group;
        }
        stickyLayout.setVisibility(VISIBLE);

        // The next group's header pushes the pinned one up as it reaches it.
        int offset = 0;
        int height = stickyLayout.getHeight();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childPosition = recyclerView.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(childPosition) == GroupedRecyclerViewAdapter.TYPE_HEADER
                    && adapter.getGroupPositionForPosition(childPosition) > group) {
                offset = Math.min(0, child.getTop() - height);
                break;
            }
        }
        stickyLayout.setTranslationY(recyclerView.getTop() + offset);
    }
}
