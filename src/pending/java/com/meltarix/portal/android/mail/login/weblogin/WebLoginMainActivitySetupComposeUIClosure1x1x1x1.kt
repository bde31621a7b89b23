/*
 * Collects the view model's error stream for the Compose UI and turns network errors into a
 * settings prompt. The class is a suspend function object taking a CoroutineScope, so the Compose
 * setup can pass it where a suspend lambda is expected. Because collectLatest cancels the previous
 * block when a new error arrives, a newer emission cancels the pending showSnackbar call. With
 * Indefinite duration the snackbar stays until its action is pressed, it is dismissed, or that
 * cancellation happens.
 */
package com.meltarix.portal.android.mail.login.weblogin

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.weblogin.models.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Shows a snackbar pointing to the connectivity settings whenever a network error is emitted.
internal class WebLoginMainActivitySetupComposeUIClosure1x1x1x1(
    private val activity: WebLoginMainActivity,
    private val snackBarState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.error.collectLatest { error ->
            when (error) {
                ErrorState.GenericNetworkError -> {
                    // showSnackbar suspends until the snackbar closes and returns whether it was
                    // dismissed or its action pressed.
                    val actionResult = snackBarState.showSnackbar(
                        message = context.getString(R.string.message_unstable_network),
                        actionLabel = context.getString(R.string.action_go_to_settings)
                            .uppercase(),
                        duration = SnackbarDuration.Indefinite
                    )
                    // Only an explicit tap on the action opens settings; a dismissal does nothing.
                    if (actionResult == SnackbarResult.ActionPerformed) {
                        activity.startSettingsActivity(context)
                    }
                }
                else -> { /* Do nothing */
                }
            }
        }
    }
}
