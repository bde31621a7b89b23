/*
 * Forwards each preferences snapshot's SOURCE_URL_PATTERN entry to the wrapped collector, or null
 * when that key is unset.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SourceUrlPatternFlowCollector constructor (
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[SOURCE_URL_PATTERN])
    }
}
