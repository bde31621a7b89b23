/*
 * Reads COCOS_ENDLESS_IBA_ENABLED from each incoming Preferences and emits it downstream, using
 * false when the key is unset; unchanged snapshots still emit again.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class CocosEndlessIbaEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[COCOS_ENDLESS_IBA_ENABLED] ?: false)
    }
}
