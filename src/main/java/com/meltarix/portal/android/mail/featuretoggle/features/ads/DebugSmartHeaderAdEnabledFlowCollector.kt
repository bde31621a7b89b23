/*
 * Emits DEBUG_SMART_HEADER_AD_ENABLED from every Preferences snapshot to the wrapped collector,
 * defaulting to false when unset; identical consecutive values are emitted again.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class DebugSmartHeaderAdEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[DEBUG_SMART_HEADER_AD_ENABLED] ?: false)
    }
}
