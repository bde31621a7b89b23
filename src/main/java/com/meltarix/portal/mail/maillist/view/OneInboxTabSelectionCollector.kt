/*
 * Passes each one-inbox tab selection from the app bar flow to the fragment's view model, where it
 * is handled as a tab click.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import kotlinx.coroutines.flow.FlowCollector

internal class OneInboxTabSelectionCollector(
    private val fragment: MailListFragment
) : FlowCollector<OneInboxTabSelection> {

    override suspend fun emit(value: OneInboxTabSelection) {
        fragment.viewModel.onOneInboxTabClicked(value)
    }
}
