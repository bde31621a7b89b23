package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentOnViewCreatedClosure8x1(
    private val fragment: MailListFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * collect never returns while the flow is active, so this suspends until the calling scope is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Hands every one-inbox dialog interaction from the app bar to the view model
        fragment.appBarInteractionCarrier.onOneInboxDialogInteractionFlow
            .collect { value -> fragment.viewModel.onOneInboxDialogAction(value) }
    }
}
