/*
 * Shows each error message from the view model as a snackbar while the activity is at least
 * started, then sends that error's action back to the view model once the snackbar ends.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebAuthenticationActivity.observeErrorMessages(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    scaffoldState: SnackbarHostState
) {
    // Suspends until the lifecycle is destroyed; collection is cancelled when the activity drops
    // below STARTED and restarts when it is started again.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A newer error cancels the snackbar still waiting for the previous one, so that earlier
        // error's action is never sent.
        viewModel.errorMessage.collectLatest { errorMessage ->
            val messageText: String = errorMessage.getMessage(context)
            val actionLabelInString = context.getString(errorMessage.actionMessageId)
            // Suspends until the action is tapped or the snackbar is dismissed; an indefinite
            // duration never times out.
            val result = scaffoldState.showSnackbar(
                message = messageText,
                actionLabel = actionLabelInString,
                withDismissAction = false,
                duration = SnackbarDuration.Indefinite
            )
            // Both outcomes send the same action.
            when (result) {
                SnackbarResult.ActionPerformed -> viewModel.onViewAction(errorMessage.action)
                SnackbarResult.Dismissed -> viewModel.onViewAction(errorMessage.action)
            }
        }
    }
}
