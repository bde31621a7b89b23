/*
 * Receives each tab selection emitted by a flow and passes it to the fragment's view model.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [OneInboxTabSelection]
 * */
internal class ShoppingListFragmentOnViewCreatedClosure8x1x1(private val fragment: ShoppingListFragment) :
    FlowCollector<OneInboxTabSelection> {
    /**
     * The flow's collect calls emit once per selection, in emission order.
     */
    override suspend fun emit(value: OneInboxTabSelection) {
        fragment.viewModel.onOneInboxTabClicked(value)
    }
}
