/*
 * Wraps the preferences stream as a cold String flow: each collect subscribes to source anew and
 * routes every snapshot through ESimDataStoreManagerMapCollector.
 */
package com.meltarix.portal.android.mail.esim.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored preferences to the eSIM URL regex.
class ESimDataStoreManagerSpecialInlinedMapClosure7(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ESimDataStoreManagerMapCollector(collector))
    }
}
