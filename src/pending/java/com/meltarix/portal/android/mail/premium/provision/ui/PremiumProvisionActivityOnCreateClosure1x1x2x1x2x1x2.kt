package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.FlowCollector

/*
 * Enables or disables the back navigation blocker of the activity.
 */
internal class PremiumProvisionActivityOnCreateClosure1x1x2x1x2x1x2(private val activity: PremiumProvisionActivity) : FlowCollector<Boolean> {
    /**
     * A value of true disables back navigation, and false lets back presses through again.
     */
    override suspend fun emit(value: Boolean) {
        activity.backNavigationBlocker.isEnabled = value
    }
}
