/*
 * Tracks the pixel height of one view at a time and publishes it through viewHeightPx. onShowView
 * and onHideView both go through setCurrentView, which publishes the new view's height (or 0) and
 * moves the layout listener from the old view to the new one. The listener then updates the height
 * on each layout pass, and detaches itself if it fires for a view that is no longer current.
 */
package com.meltarix.portal.android.lib.view

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ViewHeightObserver {

    private val _viewHeightPx = MutableStateFlow(0)
    val viewHeightPx: StateFlow<Int> = _viewHeightPx
    private var currentView: View? = null

    private val onViewLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (v == currentView && currentView != null) {
                // Height is taken from the new bounds, for example top 10 and bottom 130 gives
                // 120, and a negative difference is published as 0.
                _viewHeightPx.value = (bottom - top).coerceAtLeast(0)
            } else {
                v?.removeOnLayoutChangeListener(this)
            }
        }
    }

    private fun setCurrentView(value: View?) {
        _viewHeightPx.value = value?.height ?: 0
        currentView?.removeOnLayoutChangeListener(onViewLayoutChangeListener)
        currentView = value
        currentView?.addOnLayoutChangeListener(onViewLayoutChangeListener)
    }

    fun onShowView(view: View) {
        setCurrentView(view)
    }

    fun onHideView() {
        setCurrentView(null)
    }
}
