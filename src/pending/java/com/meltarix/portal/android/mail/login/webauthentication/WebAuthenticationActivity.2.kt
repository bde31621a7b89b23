package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.ErrorMessage

/**
 * Shows the error in a snackbar that stays until the user reacts, then forwards the error's own
 * action to the screen.
 */
internal suspend inline fun Context.showErrorMessage(
    scaffoldState: SnackbarHostState,
    errorMessage: ErrorMessage,
    onWebViewAction: (AuthenticationScreenAction) -> Unit
) {
    val result = scaffoldState
        .showSnackbar(
            message = errorMessage.getMessage(this),
            actionLabel = getString(errorMessage.actionMessageId),
            withDismissAction = false,
            duration = SnackbarDuration.Indefinite
        )
    // Both the action button and a dismissal run the same action, so the error always leads to its
    // follow-up step.
    when (result) {
        SnackbarResult.ActionPerformed,
        SnackbarResult.Dismissed -> onWebViewAction.invoke(errorMessage.action)
    }
}
