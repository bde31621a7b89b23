/*
 * Forwards each emitted one-inbox dialog interaction to the fragment's view model, which is read
 * from the fragment at every emission rather than held.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.appbar.OneInboxDialogInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class OneInboxDialogInteractionCollector(
    private val fragment: MailListFragment
) : FlowCollector<OneInboxDialogInteraction> {

    override suspend fun emit(value: OneInboxDialogInteraction) =
        fragment.viewModel.onOneInboxDialogAction(value)
}
