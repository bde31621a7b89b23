package com.meltarix.portal.android.onlinestorage.adapter.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Swipe-to-refresh needs to be disabled while a new selection is actively starting. To disable
 * swipe-to-refresh, RecyclerView's touch events are analyzed to detect the initial press down and the
 * moment when an element is selected.
 */
class SelectionSwipeRefreshCoordinator<T>(
    private val selectionTracker: CloudSelectionTracker<T>,
    private val recyclerView: RecyclerView,
    private val swipeRefresh: SwipeRefreshLayout
) {
    private var isPressedDown = false
    var canEnableSwipeToRefresh = true

    /**
     * The coordination between the touch and selection events uses a heuristic assuming that a scroll will
     * first lift the finger from the screen and then select the element. For this reason, it is necessary to
     * remember whether the event is at a touch-down or a touch-up. Otherwise, scrolling may be blocked
     * accidentally.
     */
    fun coordinate() {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> this@SelectionSwipeRefreshCoordinator.isPressedDown = true
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        this@SelectionSwipeRefreshCoordinator.isPressedDown = false
                        // Lifting the finger or a cancelled gesture always ends the block, so a
                        // refresh disabled during a long-press selection is enabled again on
                        // release, subject to canEnableSwipeToRefresh.
                        setSwipeToRefreshEnabled(true)
                    }
                }
                // Returning false never intercepts, so the RecyclerView and the selection helpers
                // still receive every event; only the press state is recorded here.
                return false
            }
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
        })
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<T>() {
            override fun onSelectionChanged() {
                // Only a selection that exists while the finger is still down blocks refresh; a
                // selection made after lift, or one that became empty, re-enables it.
                val canEnableSwipeToRefresh = selectionTracker.hasSelection() && this@SelectionSwipeRefreshCoordinator.isPressedDown
                this@SelectionSwipeRefreshCoordinator.setSwipeToRefreshEnabled(!canEnableSwipeToRefresh)
            }
        })
    }

    private fun setSwipeToRefreshEnabled(enabled: Boolean) {
        when {
            // Enabling needs both the request and canEnableSwipeToRefresh, so outside code can
            // keep refresh off; disabling is always applied.
            canEnableSwipeToRefresh && enabled -> {
                swipeRefresh.isEnabled = true
            }
            !enabled -> {
                swipeRefresh.isEnabled = false
            }
        }
    }
}
