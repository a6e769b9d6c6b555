// Small replacement of GroupedRecyclerViewAdapter (library not served), written from this app's
// callers: a RecyclerView adapter over groups, each an optional header, its children and an optional
// footer, laid out one after another.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These three types are fixed small numbers in this stub, while the library takes them from
     * integer resources; the stub also has no per-group view-type hooks, so getHeaderLayout,
     * getFooterLayout and getChildLayout are only ever passed one of these three values.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    /** Per group {header count, children count, footer count}, as last reported to the RecyclerView. */
    private final List<int[]> structures = new ArrayList<>();
    private boolean structuresChanged = true;

    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                structuresChanged = true;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private void updateStructures() {
        if (!structuresChanged) {
            return;
        }
        structures.clear();
        for (int group = 0; group < getGroupCount(); group++) {
            structures.add(new int[]{hasHeader(group) ? 1 : 0, getChildrenCount(group), hasFooter(group) ? 1 : 0});
        }
        structuresChanged = false;
    }

    private static int size(int[] structure) {
        return structure[0] + structure[1] + structure[2];
    }

    private int groupStart(int groupPosition) {
        updateStructures();
        int start = 0;
        for (int group = 0; group < groupPosition; group++) {
            start += size(structures.get(group));
        }
        return start;
    }

    /** {group, item type, child position} of an adapter position, or null past the end. */
    private int[] locate(int position) {
        updateStructures();
        int start = 0;
        for (int group = 0; group < structures.size(); group++) {
            int[] structure = structures.get(group);
            int offset = position - start;
            if (offset < size(structure)) {
                if (offset < structure[0]) {
                    return new int[]{group, TYPE_HEADER, -1};
                }
                offset -= structure[0];
                if (offset < structure[1]) {
                    return new int[]{group, TYPE_CHILD, offset};
                }
                return new int[]{group, TYPE_FOOTER, -1};
            }
            start += size(structure);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        updateStructures();
        return groupStart(structures.size());
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        return location == null ? TYPE_CHILD : location[1];
    }

    /** The group an adapter position belongs to, or RecyclerView.NO_POSITION. */
    public int getGroupPositionForPosition(int position) {
        int[] location = locate(position);
        return location == null ? RecyclerView.NO_POSITION : location[0];
    }

    /** The adapter position of a group's header. */
    public int getPositionForGroupHeader(int groupPosition) {
        return groupStart(groupPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] location = locate(position);
        if (location == null) {
            return;
        }
        int group = location[0];
        int child = location[2];
        if (location[1] == TYPE_HEADER) {
            if (onHeaderClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // A holder outside the RecyclerView (the sticky header) keeps the group it was bound to.
                    int[] now = clickLocation(holder);
                    onHeaderClickListener.onHeaderClick(this, holder, now == null ? group : now[0]);
                });
            }
            onBindHeaderViewHolder(holder, group);
        } else if (location[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            if (onChildClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int[] now = clickLocation(holder);
                    onChildClickListener.onChildClick(this, holder,
                            now == null ? group : now[0], now == null ? child : now[2]);
                });
            }
            onBindChildViewHolder(holder, group, child);
        }
    }

    private int[] clickLocation(BaseViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        return position == RecyclerView.NO_POSITION ? null : locate(position);
    }

    /** Reports that the groups changed as a whole. */
    public void notifyDataChanged() {
        structuresChanged = true;
        notifyDataSetChanged();
    }

    /** Reports that a group, which showed no children, now shows all of its children. */
    public void notifyChildrenInserted(int groupPosition) {
        updateStructures();
        if (groupPosition < 0 || groupPosition >= structures.size()) {
            return;
        }
        int[] structure = structures.get(groupPosition);
        int count = getChildrenCount(groupPosition);
        int start = groupStart(groupPosition) + structure[0];
        structure[1] = count;
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
    }

    /** Reports that all children of a group were taken away. */
    public void notifyChildrenRemoved(int groupPosition) {
        updateStructures();
        if (groupPosition < 0 || groupPosition >= structures.size()) {
            return;
        }
        int[] structure = structures.get(groupPosition);
        int count = structure[1];
        int start = groupStart(groupPosition) + structure[0];
        structure[1] = 0;
        if (count > 0) {
            notifyItemRangeRemoved(start, count);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition,
                          int childPosition);
    }
}
