/*
 * Presents a preferences flow as a flow of sender address lists: each collect call collects the
 * source through SenderAddressesFlowCollector, which maps every emitted snapshot.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsletterJumpConfigDataStoreImplGetSenderAddressesInlinedMapClosure constructor(
    private val flow: Flow<Preferences>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(SenderAddressesFlowCollector(collector))
    }
}
