/*
 * Suspends the calling coroutine while a snackbar is shown with the error's text and action label.
 * Once the snackbar closes, it passes the error's action to the activity's view model.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import com.meltarix.portal.android.mail.login.webauthentication.model.ErrorMessage

/**
 *  Shows the given error message in a snackbar and forwards its action to the View Model once the snackbar closes.
 */
internal class WebAuthenticationActivityOnCreateClosure1x1x2x1x1x1(
    private val context: Context,
    private val scaffoldState: ScaffoldState,
    private val activity: WebAuthenticationActivity
) : suspend (ErrorMessage) -> Unit {

    override suspend fun invoke(message: ErrorMessage) {
        val model = activity.viewModel
        // With an indefinite duration, this call resumes only after the user taps the action or
        // the snackbar is dismissed, never on a timeout.
        when (scaffoldState.snackbarHostState.showSnackbar(
            message.getMessage(context),
            context.getString(message.actionMessageId),
            SnackbarDuration.Indefinite
        )) {
            // Both results lead to the same view action, so dismissing the snackbar has the same
            // effect as tapping its action.
            SnackbarResult.ActionPerformed,
            SnackbarResult.Dismissed -> {
                model.onViewAction(message.action)
            }
        }
    }
}
