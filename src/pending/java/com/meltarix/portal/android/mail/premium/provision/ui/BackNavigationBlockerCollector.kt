/*
 * Applies each received Boolean directly to the activity's backNavigationBlocker, enabling the
 * blocker whenever true arrives.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BackNavigationBlockerCollector(private val activity: PremiumProvisionActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.backNavigationBlocker.isEnabled = value
    }
}
