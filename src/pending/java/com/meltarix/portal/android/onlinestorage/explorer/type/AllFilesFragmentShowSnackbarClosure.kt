/*
 * Coroutine body that shows a snackbar built from a SnackbarModel and, if the user taps its
 * action, runs the listener the model supplies.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.compose.material3.SnackbarResult
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import kotlinx.coroutines.CoroutineScope

internal class AllFilesFragmentShowSnackbarClosure(
    private val snackbarModel: SnackbarModel,
    private val fragment: AllFilesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or its action tapped, and no
        // dismiss icon is offered.
        when (
            fragment.snackbarHostState
                .showSnackbar(
                    snackbarModel.getText(fragment.resources),
                    snackbarModel.getActionLabel(fragment.resources),
                    withDismissAction = false,
                    duration = snackbarModel.getSnackBarDuration(),
                )
        ) {
            SnackbarResult.Dismissed -> Unit
            SnackbarResult.ActionPerformed -> {
                // If the model gives no listener, tapping the action does nothing; otherwise the
                // listener receives the model's view.
                snackbarModel.getActionOnClickListener(fragment.requireContext())
                    ?.onClick(snackbarModel.view)
            }
        }
    }
}
