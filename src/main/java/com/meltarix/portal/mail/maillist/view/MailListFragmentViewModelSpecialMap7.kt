/*
 * Turns each adapter update into whether that update carries no new list items.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap7(
    private val refreshUpdateEvent: Flow<MailListAdapterUpdate?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        refreshUpdateEvent.collect {
            // An update with zero new items emits true, and an update with any items emits false.
            collector.emit(it!!.newListItems.isEmpty())
        }
    }
}
