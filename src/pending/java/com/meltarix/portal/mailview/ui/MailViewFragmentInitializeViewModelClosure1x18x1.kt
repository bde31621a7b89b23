package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the view model's current mail and hands each one to the fragment.
internal class MailViewFragmentInitializeViewModelClosure1x18x1(
    private val viewModel: MailViewFragmentViewModel,
    private val fragment: MailViewFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels a still-running handler when a newer mail arrives, so only the latest
     * mail finishes being handed to the fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.currentMailFlow.collectLatest(
        action = MailViewFragmentInitializeViewModelClosure1x18x1x1(fragment),
    )
}
