/*
 * Chains activity.viewModel.state through ButtonEnabledFlow into BackNavigationBlockerCollector,
 * so the blocker is enabled while buttonEnabled is false.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

internal class ButtonStateObserver(private val activity: PremiumProvisionActivity) {

    suspend fun observe() {
        ButtonEnabledFlow(activity.viewModel.state)
                .collect(BackNavigationBlockerCollector(activity))
    }
}
