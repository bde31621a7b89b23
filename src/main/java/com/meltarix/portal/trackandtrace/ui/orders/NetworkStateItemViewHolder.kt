/*
 * Shows a list row for a paging load state: a spinner while loading, a retry button after a
 * failure, and an error text when an exception is present. The companion inflates the row layout.
 * Each click on the retry button invokes the given callback.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.android.mail.trackandtrace.paging.Status
import com.meltarix.portal.mail.R

import java.util.Objects

class NetworkStateItemViewHolder(view: View, private val retryCallback: () -> Unit) : RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val retry = view.findViewById<Button>(R.id.retry_button)
    private val errorMsg = view.findViewById<MaterialTextView>(R.id.error_msg)

    init {
        retry.setOnClickListener { retryCallback() }
    }

    /**
     * A null state hides all three views, because every check then fails. The error text is set to
     * the same string on every bind, and only its visibility changes.
     */
    fun bindTo(networkState: NetworkState?) {
        progressBar.visibility = toVisibility(networkState?.status == Status.RUNNING)
        retry.visibility = toVisibility(networkState?.status == Status.FAILED)
        errorMsg.visibility = toVisibility(networkState?.throwable != null)
        errorMsg.text = errorMsg.context.getString(R.string.my_orders_error_loading_order)
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item_shopping_list, parent, false)
            return NetworkStateItemViewHolder(Objects.requireNonNull(view), retryCallback)
        }

        /**
         * Maps true to VISIBLE and false to GONE, so hidden views take up no layout space.
         */
        fun toVisibility(constraint: Boolean): Int = if (constraint) View.VISIBLE else View.GONE
    }
}
