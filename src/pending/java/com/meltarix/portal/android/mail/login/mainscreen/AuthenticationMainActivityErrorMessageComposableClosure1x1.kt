/*
 * Runs as a suspend block that collects the view model's error flow and, for a generic network
 * error, shows a snackbar whose action opens settings through the activity. Leaving STARTED
 * cancels the collection, and each return to STARTED starts it again from the flow.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.mainscreen.models.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Shows view model errors as a snackbar while the lifecycle is at least started
internal class AuthenticationMainActivityErrorMessageComposableClosure1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AuthenticationMainActivityViewModel,
    private val snackBarState: SnackbarHostState,
    private val resources: Resources,
    private val activity: AuthenticationMainActivity,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the suspended showSnackbar call when a newer error is emitted,
            // so only the latest error waits for a user response.
            viewModel.error.collectLatest { errorState ->
                when (errorState) {
                    ErrorState.GenericNetworkError -> {
                        // With Indefinite duration, showSnackbar suspends until the user taps the
                        // upper-cased action label or the snackbar is dismissed.
                        val result = snackBarState.showSnackbar(
                            message = resources.getString(R.string.message_unstable_network),
                            actionLabel = resources.getString(R.string.action_go_to_settings).uppercase(),
                            duration = SnackbarDuration.Indefinite
                        )
                        when (result) {
                            // Only a tap on the action leads anywhere, and it opens settings using
                            // the context passed in.
                            SnackbarResult.ActionPerformed -> activity.startSettingsActivity(
                                context
                            )
                            // A dismissal needs no follow-up, and collection goes back to waiting
                            // for the next error.
                            SnackbarResult.Dismissed -> {  }
                        }
                    }
                }
            }
        }
    }
}
