/*
 * Turns each welcome tour command into an action on the activity: it launches the in-app purchase
 * screen, moves on to the host activity, or shows an error toast.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.mail.welcometour.R

internal suspend fun WelcomeTourActivity.handleCommand(commands: WelcomeTourCommands) {
    when (commands) {
        is WelcomeTourCommands.OpenIapLandingPage -> iapLauncher.launch(
            InAppPurchaseActivity.newInstance(
                this,
                commands.iapLaunchRequest
            )
        )

        WelcomeTourCommands.NavigateToHostActivity -> goToHostActivity()
        WelcomeTourCommands.ActivationError -> {
            showToast(getString(R.string.welcome_tour_error_activation))
        }

        WelcomeTourCommands.IapError -> {
            showToast(getString(R.string.welcome_tour_error_iap))
        }

        WelcomeTourCommands.PermissionRejected -> {
            // Only the permission toast is reported for tracking before it is shown.
            viewModel.trackUserPermissionErrorToastShown()
            showToast(getString(R.string.welcome_tour_error_permissions))
        }
    }
}
