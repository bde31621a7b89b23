/*
 * Turns each error emitted by the view model into a snackbar.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import android.content.res.Resources

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectErrorMessages(
    viewModel: AuthenticationMainActivityViewModel,
    snackBarState: SnackbarHostState,
    resources: Resources,
    activity: AuthenticationMainActivity,
    context: Context
) {
    // collectLatest cancels the previous block, so a new error stops the wait on an earlier
    // snackbar before showing its own.
    viewModel.error.collectLatest {
        showErrorSnackbar(it, snackBarState, resources, activity, context)
    }
}
