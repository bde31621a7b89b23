/*
 * Collects the view model's event flow while the coroutine runs. On a navigate-to-provision event
 * it calls PremiumProvisionActivity.newInstance with the fragment context and the event's delay.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentOnCreateClosure2x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.event
            .collect { value ->
                when (value) {
                    is MailListFragmentViewModel.MailListEvents.NavigateToProvisionScreen -> {
                        // requireContext throws if the fragment is detached when the event
                        // arrives.
                        PremiumProvisionActivity.newInstance(fragment.requireContext(), value.delay)
                    }
                }
            }
    }
}
