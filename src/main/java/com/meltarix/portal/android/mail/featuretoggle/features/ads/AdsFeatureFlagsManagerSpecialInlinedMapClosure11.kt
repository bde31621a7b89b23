/*
 * Adapts a Preferences flow into a Set<String> flow: each collect subscribes to source anew and
 * passes every emitted Preferences through ExcludedFoldersFlowCollector for mapping.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerSpecialInlinedMapClosure11(
    private val source: Flow<Preferences>
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        source.collect(ExcludedFoldersFlowCollector(collector))
    }
}
