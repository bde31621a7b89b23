/*
 * Turns view-model events into fragment actions; only the provision-screen navigation event is
 * handled here.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

internal class FragmentEventCollector(val fragment: MailListFragment) : FlowCollector<MailListFragmentViewModel.MailListEvents> {
    override suspend fun emit(value: MailListFragmentViewModel.MailListEvents) {
        when (value) {
            is MailListFragmentViewModel.MailListEvents.NavigateToProvisionScreen -> {
                // Runs inside the collecting coroutine, so navigation happens in the caller's
                // context.
                fragment.navigateToProvisionScreen()
            }
        }
    }
}
