/*
 * Sends a quota teaser view tracking event for the selected account when an emission says the
 * teaser should show and is visible; nothing is tracked without a selected account.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<Triple<Boolean, Boolean, Float>> {
    override suspend fun emit(value: Triple<Boolean, Boolean, Float>) {
        val (showQuotaTeaser, teaserVisible, usedStoragePercent) = value
        viewModel.selectedAccount?.let {
            if (showQuotaTeaser && teaserVisible) {
                // The used storage percent goes through usedStoragePercentToColor and is sent as
                // the UI variant text.
                viewModel.tracker.callTracker(
                    accountId = it.id,
                    section = MailTrackerSections.NAVIGATION_DRAWER_QUOTA_TEASER_VIEW,
                    uiVariant = "uivariant=${viewModel.usedStoragePercentToColor(usedStoragePercent)}"
                )
            }
        }
    }
}
