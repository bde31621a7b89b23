/*
 * Maps each preferences snapshot to its IS_ESIM_ENABLED flag and hands it to the wrapped
 * collector.
 */
package com.meltarix.portal.android.mail.esim.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsESimEnabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key counts as false, so the feature reads as off until stored.
        collector.emit(value[IS_ESIM_ENABLED] ?: false)
    }
}
