/*
 * Wraps the adapter update flow so that each update passes through SmartFolderOrdersFilter, which
 * looks at the current mail list representation before forwarding the update.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredAdapterUpdateFlow(
    private val mailListAdapterUpdateFlow: Flow<MailListAdapterUpdate>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation?>,
) : Flow<MailListAdapterUpdate> {

    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        // A new filter is built for each collection, so each collector gets its own wrapper around
        // its own downstream collector.
        mailListAdapterUpdateFlow.collect(SmartFolderOrdersFilter(collector, mailListRepresentationFlow))
    }
}
