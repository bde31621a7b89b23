/*
 * Exposes a Preferences flow as a flow of supported-section sets. Each snapshot is passed through
 * SupportedSectionsMapCollector, which turns an absent key into an empty set.
 */
package com.meltarix.portal.android.mail.ucl.config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UclFeatureConfigDataStoreSupportedSectionsInlinedMapClosure(
    private val flow: Flow<Preferences>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        flow.collect(SupportedSectionsMapCollector(collector = collector))
    }
}
