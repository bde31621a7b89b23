/*
 * Defines the closed set of one-off commands that handleCommand turns into navigation or toasts.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

internal sealed interface WelcomeTourCommands {
    /**
     * Only this command carries data: the request passed to the purchase screen.
     */
    data class OpenIapLandingPage(val iapLaunchRequest: IapLaunchRequest) : WelcomeTourCommands
    object NavigateToHostActivity : WelcomeTourCommands
    object ActivationError : WelcomeTourCommands
    object IapError : WelcomeTourCommands
    object PermissionRejected : WelcomeTourCommands
}
