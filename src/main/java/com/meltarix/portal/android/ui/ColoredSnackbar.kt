/*
 * Builds Material Snackbars with white message text and an action color resolved from the caller's
 * theme. Each make overload creates the Snackbar from a string or a string resource. It then hands
 * it to initSnackBar with either the default cap of four lines or a limit the caller supplies.
 */
package com.meltarix.portal.android.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object ColoredSnackbar {
    private const val DEFAULT_MAX_LINES_VALUE = 4

    /**
     * Lets Java call ColoredSnackbar.make directly; the maxLines overloads lack this annotation,
     * so Java reaches them through INSTANCE.
     */
    @JvmStatic
    fun make(view: View, stringResourceId: Int, duration: Int): Snackbar {
        val snackbar: Snackbar = Snackbar.make(view, stringResourceId, duration)
        initSnackBar(view, snackbar, DEFAULT_MAX_LINES_VALUE)
        return snackbar
    }

    @JvmStatic
    fun make(view: View, string: String, duration: Int): Snackbar {
        val snackbar: Snackbar = Snackbar.make(view, string, duration)
        initSnackBar(view, snackbar, DEFAULT_MAX_LINES_VALUE)
        return snackbar
    }

    fun make(view: View, string: String, duration: Int, maxLines: Int): Snackbar {
        val snackbar = Snackbar.make(view, string, duration)
        initSnackBar(view, snackbar, maxLines)
        return snackbar
    }

    fun make(view: View, stringResourceId: Int, duration: Int, maxLines: Int): Snackbar {
        val snackbar: Snackbar = Snackbar.make(view, stringResourceId, duration)
        initSnackBar(view, snackbar, maxLines)
        return snackbar
    }

    private fun initSnackBar(view: View, snackbar: Snackbar, maxLines: Int) {
        val snackbarView: View = snackbar.view

        // Both children are looked up by Material's own view IDs inside the Snackbar layout.
        val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text)
        val actionView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_action)

        textView.setTextColor(Color.WHITE)

        // A zero or negative value leaves the TextView's own line limit in place.
        if (maxLines > 0) {
            textView.maxLines = maxLines
        }

        val typedValue = TypedValue()
        // The theme of the anchor view's context is used; with resolveRefs true, data holds the
        // final color value.
        view.context.theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
        // Despite the name, this is a color int, not a resource ID, so setTextColor takes it
        // directly.
        val colorRes = typedValue.data
        actionView.setTextColor(colorRes)
    }
}
