/*
 * Presents a preferences flow as a flow of the SERVICE_ID value; each collect call collects the
 * source anew through ServiceIdFlowCollector, one emission per snapshot.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsletterJumpConfigDataStoreImplGetServiceIdInlinedMapClosure constructor(
    private val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(ServiceIdFlowCollector(collector))
    }

}
