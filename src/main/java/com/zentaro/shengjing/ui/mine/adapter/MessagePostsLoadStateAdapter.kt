/*
 * Shows the load-state row of a paged message list: a spinner while a page loads and a retry
 * button when loading fails. Retry is passed on to the `MessageAdapter` given to the constructor,
 * which re-runs the failed load.
 */
package com.zentaro.shengjing.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R

class MessagePostsLoadStateAdapter(
    private val adapter: MessageAdapter
) : LoadStateAdapter<MessagePostsLoadStateAdapter.NetworkStateItemViewHolder>() {
    /**
     * Both views are set on every bind, so a reused holder never keeps the last state's
     * visibility. With `LoadState.NotLoading`, both are hidden. The click listener is set again on
     * each bind and always calls `retry` on the same wrapped adapter.
     */
    override fun onBindViewHolder(holder: NetworkStateItemViewHolder, loadState: LoadState) {
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        holder.retry.setOnClickListener {
            adapter.retry()
        }
    }

    /**
     * `loadState` is not used here. Every holder inflates the same layout, and `onBindViewHolder`
     * applies the state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateItemViewHolder {
        return NetworkStateItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.network_state_item, parent, false))
    }

    /**
     * Looks up the spinner and the button once, when the holder is created, so binds don't search
     * the view tree.
     */
    inner class NetworkStateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val progressBar:ProgressBar = itemView.findViewById(R.id.progress_bar)
        internal val retry:Button = itemView.findViewById(R.id.retry_button)
    }
}
