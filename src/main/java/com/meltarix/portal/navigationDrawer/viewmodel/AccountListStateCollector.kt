/*
 * Turns each account list state into a tracking event on the view model, with expanded and
 * collapsed each mapped to their own alert center exposure section.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.navigationDrawer.ui.AccountListState
import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Tracks account list state changes and reports events.
 */
internal class AccountListStateCollector(
    private val viewModel: NavigationDrawerViewModelImpl
) : FlowCollector<AccountListState> {
    override suspend fun emit(value: AccountListState) {
        Timber.d("_navigationDrawerStateFlow: trackEvent accountListStatus")
        // The source is a StateFlow, so the current state arrives as soon as collection starts and
        // is reported once each time the drawer opens.
        when (value) {
            AccountListState.EXPANDED -> viewModel.trackEvent(
                MailTrackerSections.ALERT_CENTER_ICON_ON_OTHER_ACCOUNTS_EXPOSE
            )
            AccountListState.COLLAPSED -> viewModel.trackEvent(
                MailTrackerSections.ALERT_CENTER_ICON_PRESENTED_EXPOSE
            )
        }
    }
}
