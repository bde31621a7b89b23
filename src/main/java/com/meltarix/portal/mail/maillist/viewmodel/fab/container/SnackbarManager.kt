/*
 * Shows one snackbar at a time. Each showMessage call cancels the running job and shows a Show
 * state if its id is new or it asks to reshow. It then sends the result to the state's action or
 * dismiss callback and to the caller's hook.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SnackbarManager(
    internal val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
    internal val lastSnackbarId: MutableState<Any?>,
    // Resolves the messages, which are string values, when a snackbar is shown.
    private val resources: Resources,
) {
    internal var snackbarJob: Job? = null
    internal fun showMessage(
        snackbarState: SnackbarState,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        onSnackbarDisappear: () -> Unit = { }
    ) {
        // Cancelling first lets a newer message replace one still on screen. The cancelled job
        // stops inside showSnackbar, so its result callbacks never run.
        snackbarJob?.cancel()
        snackbarJob = coroutineScope.launch {
            // A state that is not Show launches a job that does nothing. For example, if
            // lastSnackbarId already holds 7 and the reshow flag is off, id 7 is skipped.
            if (snackbarState is SnackbarState.Show &&
                (snackbarState.shouldReshowAfterConfigChange || lastSnackbarId.value != snackbarState.id)
            ) {
                // The id is recorded before showing, so a repeat with the same id is suppressed
                // even if this showing is cancelled.
                lastSnackbarId.value = snackbarState.id
                snackbarState.onShown()
                val result = snackbarHostState
                    .showSnackbar(
                        message = snackbarState.message.resolve(resources),
                        actionLabel = actionLabel,
                        withDismissAction = withDismissAction,
                        duration = snackbarState.duration
                    )
                when (result) {
                    SnackbarResult.ActionPerformed -> snackbarState.snackbarUiAction?.performAction?.invoke()
                    SnackbarResult.Dismissed -> snackbarState.onDismiss()
                }
                onSnackbarDisappear.invoke()
                // This line is reached only when the snackbar finishes without being cancelled.
                snackbarJob = null
            }
        }
    }
}
