/*
 * Presents a preferences flow as a flow of the SOURCE_URL_PATTERN value; each collect call
 * collects the source through SourceUrlPatternFlowCollector, one emission per snapshot.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsletterJumpConfigDataStoreImplGetSourceUrlPatternInlinedMapClosure constructor(
    private val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(SourceUrlPatternFlowCollector(collector))
    }
}
