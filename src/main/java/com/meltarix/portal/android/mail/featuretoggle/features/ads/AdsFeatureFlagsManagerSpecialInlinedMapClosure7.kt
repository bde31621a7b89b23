/*
 * Turns a Flow of preferences snapshots into a Flow of the debug drawer ID5 flag. Collecting it
 * collects the source once and forwards one Boolean per snapshot, with no deduplication.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerSpecialInlinedMapClosure7(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(Id5EnabledFlowCollector(collector))
    }

    // Maps each preferences snapshot to the debug ID5 flag, defaulting to disabled
    private class Id5EnabledFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast assumes the source emits Preferences, and an unset key forwards false.
            collector.emit((value as Preferences)[DEBUG_ID5_ENABLED] ?: false)
        }
    }
}
