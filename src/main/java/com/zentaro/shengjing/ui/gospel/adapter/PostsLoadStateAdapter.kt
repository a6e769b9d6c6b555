/*
 * Shows a footer row under a paged list that follows the paging load state: a spinner while a page
 * loads and a retry button after a failure. Retry taps are passed to the RetryCallBackListener
 * given at construction.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.shengjing.R

class PostsLoadStateAdapter(private val listener: RetryCallBackListener) :
    LoadStateAdapter<PostsLoadStateAdapter.NetworkStateItemViewHolder>() {
    /**
     * NotLoading hides both views, so an idle or finished list leaves the footer blank.
     */
    override fun onBindViewHolder(holder: NetworkStateItemViewHolder, loadState: LoadState) {
        holder.progressBar.visibility =
            if (loadState is LoadState.Loading) View.VISIBLE
            else View.GONE
        holder.retry.visibility =
            if (loadState !is LoadState.Error) View.GONE
            else View.VISIBLE
        // The click handler is set again on each bind, and the listener alone decides what a retry
        // does.
        holder.retry.setOnClickListener { listener.callBack() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateItemViewHolder {
        return NetworkStateItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.network_state_item, parent, false)
        )
    }

    inner class NetworkStateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        internal val retry: Button = itemView.findViewById(R.id.retry_button)
    }

    /**
     * Implemented by the owner of the paged list to react when the retry button is tapped.
     */
    interface RetryCallBackListener {
        fun callBack()
    }
}
