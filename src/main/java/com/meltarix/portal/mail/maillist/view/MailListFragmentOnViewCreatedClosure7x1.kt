/*
 * Passes each one-inbox tab selection from the app bar interaction carrier to the view model's tab
 * click handler, one emission at a time in order.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

class MailListFragmentOnViewCreatedClosure7x1(private val fragment: MailListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.appBarInteractionCarrier.onOneInboxTabSelectFlow.collect { oneInboxTabSelection ->
            fragment.viewModel.onOneInboxTabClicked(oneInboxTabSelection)
        }
    }
}
