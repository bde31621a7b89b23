/*
 * Drives the share-details header above a lockable bottom-sheet list. setHeaderEnabled locks or
 * unlocks swiping, collapses the sheet when the header is expanded and expands it otherwise, then
 * sets pull-to-refresh through enablePullToRefresh, which keeps the selection coordinator and the
 * refresh view in step. initPeekHeight must run first so that setCorrectPeekHeight has the root
 * height to work from.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

class ExternalShareHeaderCoordinator(
    private val swipeRefreshView: SwipeRefreshLayout,
    private val listContainerBehavior: LockableBottomSheetBehavior<View>,
    private val selectionSwipeRefreshCoordinator: SelectionSwipeRefreshCoordinator<Resource>,
    private val containerShareDetails: View,
) {

    private var rootHeight: Int = 0

    fun setHeaderEnabled(enabled: Boolean, headerExpanded: Boolean) {
        listContainerBehavior.setSwipeEnabled(enabled)
        // An expanded header means a collapsed sheet, which leaves the details visible above the
        // list.
        listContainerBehavior.state = if (headerExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        if (enabled) {
            enablePullToRefresh(headerExpanded)
        } else {
            // With swiping locked, pull-to-refresh is always allowed whatever the header state.
            enablePullToRefresh(true)
        }
    }

    fun enablePullToRefresh(canPullToRefresh: Boolean) {
        selectionSwipeRefreshCoordinator.canEnableSwipeToRefresh = canPullToRefresh
        swipeRefreshView.isEnabled = canPullToRefresh
    }

    fun initPeekHeight(fragmentRoot: View) {
        fragmentRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself, so the root height is captured from the first
                // layout pass only.
                view.removeOnLayoutChangeListener(this)
                rootHeight = fragmentRoot.height
                setCorrectPeekHeight()
            }
        })
    }

    fun setCorrectPeekHeight() {
        // Example: a root of 1600 and details of 400 give a peek of 1200, so the collapsed sheet
        // fills the space below the details.
        listContainerBehavior.peekHeight = rootHeight - containerShareDetails.height
    }
}
