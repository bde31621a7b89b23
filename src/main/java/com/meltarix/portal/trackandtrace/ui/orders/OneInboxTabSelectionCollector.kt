/*
 * Passes every one-inbox tab selection emitted by the app bar unchanged to the fragment view
 * model's onOneInboxTabClicked.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection

import kotlinx.coroutines.flow.FlowCollector

class OneInboxTabSelectionCollector(private val fragment: ShoppingListFragment) : FlowCollector<OneInboxTabSelection> {
    override suspend fun emit(value: OneInboxTabSelection) {
        fragment.viewModel.onOneInboxTabClicked(value)
    }
}
