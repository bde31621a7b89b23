/*
 * Shows a SnackbarModel on the fragment's snackbar host and suspends until it closes. The
 * positional false is withDismissAction, so no close icon is shown. A dismissal does nothing. A
 * tapped action looks up the model's click listener with the fragment's required context, which
 * throws when the fragment is detached, and calls it with the model's view if one exists.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.compose.material3.SnackbarResult

import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel

private suspend fun showSnackbar(model: SnackbarModel, fragment: AllFilesFragment) {
    val result = fragment.snackbarHostState.showSnackbar(
        model.getText(fragment.resources),
        model.getActionLabel(fragment.resources),
        false,
        model.getSnackBarDuration(),
    )
    when (result) {
        SnackbarResult.Dismissed -> {
            // this block intentionally left blank
        }

        SnackbarResult.ActionPerformed -> {
            model.getActionOnClickListener(fragment.requireContext())?.onClick(model.view)
        }
    }
}
