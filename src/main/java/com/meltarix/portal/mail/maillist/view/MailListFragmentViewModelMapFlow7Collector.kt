/*
 * Emits true when an adapter update carries no new list items, and false when newListItems holds
 * at least one item.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow7Collector (
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<MailListAdapterUpdate> {
    public override suspend fun emit(value: MailListAdapterUpdate) {
        downstream.emit(value.newListItems.isEmpty())
    }
}
