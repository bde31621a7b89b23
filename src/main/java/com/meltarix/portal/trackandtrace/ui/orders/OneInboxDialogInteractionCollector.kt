/*
 * Forwards each one-inbox dialog interaction from the app-bar flow unchanged to the fragment view
 * model's onOneInboxDialogAction, with no filtering.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.view.appbar.OneInboxDialogInteraction

import kotlinx.coroutines.flow.FlowCollector

class OneInboxDialogInteractionCollector(private val fragment: ShoppingListFragment) : FlowCollector<OneInboxDialogInteraction> {
    override suspend fun emit(value: OneInboxDialogInteraction) {
        fragment.viewModel.onOneInboxDialogAction(value)
    }
}
