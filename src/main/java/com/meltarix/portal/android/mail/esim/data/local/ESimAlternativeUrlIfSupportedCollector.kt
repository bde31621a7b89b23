/*
 * Maps each preferences snapshot to its ESIM_ALTERNATIVE_URL_IF_SUPPORTED string and hands it to
 * the wrapped collector.
 */
package com.meltarix.portal.android.mail.esim.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ESimAlternativeUrlIfSupportedCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key yields an empty string, so downstream always receives a non-null value.
        collector.emit(value[ESIM_ALTERNATIVE_URL_IF_SUPPORTED] ?: "")
    }
}
