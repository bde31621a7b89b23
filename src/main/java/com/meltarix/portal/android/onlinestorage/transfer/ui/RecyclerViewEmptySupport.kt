/*
 * A RecyclerView that keeps one placeholder view and itself in opposite visibility. It registers
 * an observer on the current adapter and moves that observer whenever the adapter is replaced.
 * Every change the observer sees, a new adapter, or a new empty view leads to updateEmptyView,
 * which counts the adapter's items again.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that shows the given empty view instead of itself while its adapter has no items.
 */
class RecyclerViewEmptySupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null

    /**
     * Only changes that can alter the item count are observed, and each one triggers a full
     * recount.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer is detached from the old adapter first, so later changes to that adapter no
        // longer toggle this view.
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // A null adapter counts as empty: with no adapter the list is hidden and the placeholder
        // shown.
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        // Until setEmptyView is called, only the list's own visibility is switched.
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
