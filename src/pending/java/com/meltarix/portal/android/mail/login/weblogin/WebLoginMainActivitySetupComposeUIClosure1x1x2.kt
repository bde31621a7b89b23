/*
 * Implements a suspending block that turns the view model's action flow into navigation on the
 * activity. Collection runs only while the owner is at least STARTED and restarts on each return
 * to that state. Each action picks one of three exits: the login screen chosen by type, the
 * sign-up launcher, or a custom tab.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.login.registration.RegistrationActivity
import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class WebLoginMainActivitySetupComposeUIClosure1x1x2(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: WebLoginMainActivity,
    private val snackBarState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {

    // Handles view model navigation actions while the owner is at least STARTED.
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the handling of an earlier action if a newer one arrives
            // before that handling finishes.
            activity.viewModel.action.collectLatest { action ->
                when (action) {
                    is WebLoginAction.NavigateToLoginScreen -> {
                        // Any snackbar still visible is dismissed before the login screen opens,
                        // and the ?. call does nothing when none is shown.
                        snackBarState.currentSnackbarData?.dismiss()
                        activity.launchLoginActivityByType(action.loginType)
                    }
                    is WebLoginAction.NavigateToSignUpScreen -> {
                        // Sign-up goes through the activity's result launcher, using an intent
                        // built by RegistrationActivity from the activity.
                        activity.signUpActivityLauncher.launch(RegistrationActivity.getIntent(activity))
                    }
                    is WebLoginAction.NavigateToForgotPasswordScreen -> {
                        // Forgot password opens the action's registration URL through the custom
                        // tabs launcher, passing the activity along.
                        activity.customTabsLauncher.launch(action.registrationUrl,
                            activity
                        )
                    }
                }
            }
        }
    }
}
