/*
 * Keeps a container above the view with the given id, using a snackbar behavior as its base.
 * Whenever that view changes, its visible height becomes the child's bottom margin, never less
 * than the system bar bottom inset. The display cutout's right inset becomes the right margin.
 * Both insets are read lazily, once, from the container's root window insets.
 */
package com.meltarix.portal.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlin.math.max

class FabContainerBehavior(
    @IdRes private val dependencyId: Int,
    fabContainer: View,
) : BaseTransientBottomBar.Behavior() {

    /**
     * The value is computed on first use and then cached. If the container has no root insets at
     * that moment, it stays 0 for the life of this behavior.
     */
    private val bottomInset by lazy { bottomInsetOf(fabContainer) }

    private val rightInset by lazy { rightInsetOf(fabContainer) }

    private fun bottomInsetOf(fabContainer: View): Int =
        ViewCompat.getRootWindowInsets(fabContainer)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.bottom
            ?: 0

    private fun rightInsetOf(fabContainer: View): Int =
        ViewCompat.getRootWindowInsets(fabContainer)
            ?.getInsets(WindowInsetsCompat.Type.displayCutout())
            ?.right
            ?: 0

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean = dependency.id == dependencyId

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Keep the child above the visible part of the dependency view, following its y translation,
        // but never below the system bar inset.
        val visibleHeight =
            dependency.height - dependency.translationY.toInt()

        (child.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // Example: a 200 px view translated down by 150 px shows 50 px. With a 63 px bar
            // inset, the margin becomes 63.
            bottomMargin = max(visibleHeight, bottomInset)
            rightMargin = rightInset
        }.also { child.layoutParams = it }

        // Always reports a change, so the coordinator treats the child as updated.
        return true
    }
}
