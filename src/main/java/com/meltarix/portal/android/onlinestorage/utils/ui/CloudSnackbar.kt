package com.meltarix.portal.android.onlinestorage.utils.ui

import android.content.Context
import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar utility class.
 *
 * @param[context] context used for resolving the snackbar text.
 */
class CloudSnackbar(val context: Context) {
    /**
     * Holds the most recently shown snackbar so the next show can dismiss it. It is not cleared
     * when that snackbar goes away.
     */
    var snackbar: Snackbar? = null

    /**
     * Show snackbar.
     *
     * @param[view] View to find a parent from.
     * @param[textRes] the id for a text string resource.
     */
    fun show(view: View, @StringRes textRes: Int) {
        val model = SnackbarModel.Builder()
            .view(view)
            .text(textRes)
            .build()
        show(model)
    }

    /**
     * Show snackbar.
     *
     * @param[view] View to find a parent from.
     * @param[text] Text string to display.
     */
    fun show(view: View, text: String) {
        val model = SnackbarModel.Builder()
            .view(view)
            .text(text)
            .build()
        show(model)
    }

    fun show(snackbarModel: SnackbarModel) {
        // A model without a view fails here, before any snackbar is created or the current one is
        // dismissed.
        val viewForSnackbar = snackbarModel.view ?: throw IllegalStateException("Required value was null.")
        val newSnackbar: Snackbar = ColoredSnackbar.make(
            viewForSnackbar,
            snackbarModel.getText(context.resources),
            snackbarModel.getDuration()
        )

        // we permit only one active snackbar instance
        dismiss()

        // then set current snackbar
        this.snackbar = newSnackbar

        // The action listener is built from the snackbar's own context, not the class context.
        val actionOnClickListener = snackbarModel.getActionOnClickListener(newSnackbar.context)

        // The action label is only requested when a listener exists.
        if (actionOnClickListener != null) {
            newSnackbar.setAction(
                snackbarModel.getActionLabel(newSnackbar.context.resources),
                actionOnClickListener
            )
        }
        newSnackbar.show()
    }

    /**
     * Dismiss a currently showing CloudSnackbar instance.
     */
    fun dismiss() {
        // Does nothing when no snackbar has been shown yet.
        snackbar?.dismiss()
    }
}
