/*
 * Wraps an update flow so that each collection routes every upstream update through a
 * MailListUpdateFilterCollector, which decides per update whether it reaches the downstream
 * collector.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListUpdateFilter(
    private val upstream: Flow<MailListAdapterUpdate>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation>
) : Flow<MailListAdapterUpdate> {
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        // A new filtering collector is built on every collect call, and it reads the
        // representation flow again for each update.
        upstream.collect(MailListUpdateFilterCollector(collector, mailListRepresentationFlow))
    }
}
