package com.zentaro.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with one footer row after the count() content rows. The footer shows a spinner
 * while a page loads (loadMore() until loadMoreComplete()), a "load more" prompt that calls the
 * listener while more pages are enabled, and otherwise the showFooterDesc text (e.g. the end of
 * the list), or nothing.
 */
public abstract class BaseCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 999;

    private boolean isLoadMore = false;

    private boolean enableLoadMore = false;

    private String showFooterDesc;

    private LoadMoreOnClickListener listener;

    public interface LoadMoreOnClickListener {
        void click();
    }

    public abstract int count();

    public abstract RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType);

    public abstract void setContentData(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return count() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == count() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return getContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        } else {
            setContentData(holder, position);
        }
    }

    /**
     * A page request has started: the footer shows the spinner and no further page is asked for
     * until the caller enables it again.
     */
    public void loadMore() {
        isLoadMore = true;
        enableLoadMore = false;
    }

    public void loadMoreComplete() {
        isLoadMore = false;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public String getShowFooterDesc() {
        return showFooterDesc;
    }

    /**
     * The text that closes the list. No more pages are loaded after it.
     */
    public void setShowFooterDesc(String showFooterDesc) {
        this.showFooterDesc = showFooterDesc;
        this.enableLoadMore = false;
    }

    public void setListener(LoadMoreOnClickListener listener) {
        this.listener = listener;
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layout;
        private final ProgressBar progressBar;
        private final TextView tvDesc;
        private final int padding;

        FooterViewHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            int size = (int) (20 * parent.getResources().getDisplayMetrics().density);
            progressBar = new ProgressBar(parent.getContext());
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            tvDesc = new TextView(parent.getContext());
            tvDesc.setTextColor(Color.parseColor("#999999"));
            tvDesc.setPadding(padding / 2, 0, 0, 0);
            layout.addView(tvDesc);
        }

        void bind() {
            layout.setOnClickListener(null);
            layout.setClickable(false);
            String text;
            if (isLoadMore) {
                text = "正在加载...";
            } else if (enableLoadMore) {
                text = "点击加载更多";
                layout.setOnClickListener(v -> {
                    if (listener != null && enableLoadMore && !isLoadMore) {
                        listener.click();
                    }
                });
            } else {
                text = showFooterDesc;
            }
            boolean empty = text == null || text.isEmpty();
            // A GONE row still takes its padding in a RecyclerView, so an empty footer drops it.
            layout.setPadding(0, empty ? 0 : padding, 0, empty ? 0 : padding);
            progressBar.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            tvDesc.setVisibility(empty ? View.GONE : View.VISIBLE);
            tvDesc.setText(text);
        }
    }
}
