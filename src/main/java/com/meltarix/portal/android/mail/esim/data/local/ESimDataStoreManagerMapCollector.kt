/*
 * Adapts a downstream String collector to Preferences: each snapshot forwards the ESIM_URL_REGEX
 * value, or DEFAULT_E_SIM_URL_REGEX when it is unset.
 */
package com.meltarix.portal.android.mail.esim.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ESimDataStoreManagerMapCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ESIM_URL_REGEX] ?: DEFAULT_E_SIM_URL_REGEX)
    }
}
