/*
 * Collects errors only while the owner is at least STARTED, so no snackbar is raised while it is
 * stopped.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import android.content.res.Resources

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun repeatErrorMessages(
    owner: LifecycleOwner,
    viewModel: AuthenticationMainActivityViewModel,
    snackBarState: SnackbarHostState,
    resources: Resources,
    activity: AuthenticationMainActivity,
    context: Context
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so callers need a dedicated
    // coroutine.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectErrorMessages(viewModel, snackBarState, resources, activity, context)
    }
}
