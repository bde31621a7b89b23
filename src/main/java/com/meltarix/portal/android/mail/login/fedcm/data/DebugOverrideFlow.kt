/*
 * Presents a preferences flow as a Flow<Boolean?>. Each collect re-runs the upstream flow and
 * emits every snapshot's debug-override flag, or null when it is unset.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugOverrideFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(DebugOverrideCollector(collector))
    }
}
