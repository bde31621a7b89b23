/*
 * Emits the COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS string set from each Preferences snapshot to the
 * wrapped collector; a missing key yields an empty set rather than null.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class ExcludedFoldersFlowCollector(
    private val collector: FlowCollector<Set<String>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS] ?: emptySet()
        )
    }
}
