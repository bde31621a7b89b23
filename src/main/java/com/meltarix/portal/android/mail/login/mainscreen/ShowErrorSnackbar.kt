/*
 * Shows a snackbar for an error state. For the generic network error it offers a settings action,
 * then suspends until the user taps it or dismisses the snackbar.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import android.content.res.Resources

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.mainscreen.models.ErrorState

internal suspend fun showErrorSnackbar(
    state: ErrorState,
    snackBarState: SnackbarHostState,
    resources: Resources,
    activity: AuthenticationMainActivity,
    context: Context
) {
    when (state) {
    ErrorState.GenericNetworkError -> {
        val message = resources.getString(R.string.message_unstable_network)
        val actionLabel = resources.getString(R.string.action_go_to_settings).uppercase()

        // Indefinite duration keeps the snackbar on screen, so this call suspends until the action
        // is tapped or the snackbar is dismissed.
        val res = snackBarState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Indefinite
        )
        // Only a tapped action opens settings; a dismissal returns without doing anything.
        if (res == SnackbarResult.ActionPerformed) {
            activity.startSettingsActivity(context)
        }
    }
}
}
