/*
 * Turns each Preferences snapshot into its debug-override flag and passes it on, or null when the
 * flag is unset.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DebugOverrideCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[DEBUG_OVERRIDE_KEY])
    }
}
