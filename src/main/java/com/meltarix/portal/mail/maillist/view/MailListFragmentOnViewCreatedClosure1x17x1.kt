/*
 * Feeds every selected mail list representation from the view model into
 * SelectedMailListCollector. That collector updates swipe-to-refresh, the FAB and banner
 * container, and the app bar icons.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentOnViewCreatedClosure1x17x1(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedMailListRepresentationFlow = fragment.viewModel.selectedMailListRepresentationFlow
        // Plain collect handles each value in order and never cancels an emit that is still
        // running.
        selectedMailListRepresentationFlow.collect(
            SelectedMailListCollector(
                fragment,
                binding,
            ),
        )
    }
}
