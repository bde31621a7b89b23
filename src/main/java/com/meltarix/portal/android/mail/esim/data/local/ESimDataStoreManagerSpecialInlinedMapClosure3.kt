/*
 * Turns a preferences flow into a String flow: every snapshot from upstream becomes one
 * ESIM_DEFAULT_URL_IF_SUPPORTED value, with a missing key read as empty.
 */
package com.meltarix.portal.android.mail.esim.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ESimDataStoreManagerSpecialInlinedMapClosure3(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call subscribes to upstream anew; nothing is read before that.
        upstream.collect(ESimDefaultUrlIfSupportedCollector(collector))
    }
}
