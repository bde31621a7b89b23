package com.meltarix.portal.android.onlinestorage.utils.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Utility class to provide an adapted, [Snackbar] drop in replacement with several important customizations:
 * Set view.background
 * set maxLines
 * set anchorView
 */
object ColoredSnackbar {
    /**
     * Four lines are the default. Passing 0 or less keeps Material's own line limit.
     */
    private const val DEFAULT_MAX_LINES_VALUE = 4

    /**
     * Akin to make(View, CharSequence, int)
     */
    @JvmStatic
    @JvmOverloads
    fun make(
        view: View,
        string: String,
        duration: Int,
        anchorToFab: Boolean = true,
        maxLines: Int = DEFAULT_MAX_LINES_VALUE
    ): Snackbar {
        val snackbar = Snackbar.make(view, string, duration)
        initSnackBar(view, snackbar, maxLines, anchorToFab)
        return snackbar
    }

    /**
     * Akin to make(View, int, int)
     */
    @JvmStatic
    @JvmOverloads
    fun make(
        view: View,
        @StringRes resId: Int,
        duration: Int,
        anchorToFab: Boolean = true,
        maxLines: Int = DEFAULT_MAX_LINES_VALUE
    ): Snackbar {
        val snackbar = Snackbar.make(view, resId, duration)
        initSnackBar(view, snackbar, maxLines, anchorToFab)
        return snackbar
    }

    private fun initSnackBar(
        view: View,
        snackbar: Snackbar,
        maxLines: Int,
        anchorToFab: Boolean
    ) {
        val snackbarView: View = snackbar.view
        // Replaces the default Material background with the cloud toast drawable.
        snackbarView.background = ContextCompat.getDrawable(
            snackbarView.context,
            R.drawable.cloud_styledtoast_background
        )
        if (maxLines > 0) {
            // Relies on Material's internal snackbar_text id inside the snackbar layout.
            val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
            textView.maxLines = maxLines
        }
        if (anchorToFab) {
            // Passing null here clears any anchor, so with no visible FAB the snackbar uses its
            // normal position.
            snackbar.anchorView = findFabInContainer(view)
        }
    }

    /**
     * Traverses the views in the view container in search for a FAB that would be visible.
     *
     * @param view container for the search
     * @return found FAB or null
     */
    private fun findFabInContainer(view: View): View? {
        // Only direct children of the given view are checked, not deeper descendants. If the view
        // is not a ViewGroup, the result is always null. The first visible FAB in child order
        // wins.
        var foundFab: View? = null
        if (view is ViewGroup) {
            val container = view
            val childCount = container.childCount
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                if (child is FloatingActionButton && child.visibility == View.VISIBLE) {
                    foundFab = child
                    break
                }
            }
        }
        return foundFab
    }
}
