package com.meltarix.portal.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Extends [AppBarLayout.ScrollingViewBehavior] by adding the bottom of the app bar with the given id
 * to the child's original bottom padding.
 */
class AppBarResizingBehavior(private val appBarLayoutId: Int) :
        AppBarLayout.ScrollingViewBehavior() {

    /**
     * Captured once from the child's first pass, so the app bar height is added to the original
     * padding rather than piling up on every call.
     */
    private var baseBottomPaddingPx: Int? = null

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val superChanged = super.onDependentViewChanged(parent, child, dependency)
        val paddingUpdated = updateBottomPadding(parent, child)

        // Return true if the dependent view has changed
        return superChanged || paddingUpdated
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val superChanged = super.onLayoutChild(parent, child, layoutDirection)
        val paddingUpdated = updateBottomPadding(parent, child)

        // Return true if the layout changes
        return superChanged || paddingUpdated
    }

    private fun updateBottomPadding(parent: CoordinatorLayout, child: View): Boolean {
        // Later calls reuse the first value even if the padding has since been changed here.
        if (baseBottomPaddingPx == null) {
            baseBottomPaddingPx = child.paddingBottom
        }

        val appBarLayout = parent.findViewById<AppBarLayout?>(appBarLayoutId)
        // A missing or not yet laid out app bar adds nothing; a negative bottom, for instance when
        // scrolled off, is clamped to 0. With base 16 and bottom 120 the padding becomes 136.
        val desiredPadding = if (appBarLayout != null && appBarLayout.isLaidOut) {
            Math.max(appBarLayout.bottom, 0) + (baseBottomPaddingPx ?: 0)
        } else {
            baseBottomPaddingPx ?: 0
        }

        // only update if value did change
        if (child.paddingBottom != desiredPadding) {
            // Padding is set only on a real change, so repeated callbacks do not trigger extra
            // layout passes.
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                desiredPadding
            )

            // Returning true reports to the coordinator that the child changed.
            return true
        }

        return false
    }
}
