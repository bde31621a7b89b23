/*
 * Turns each preferences snapshot into the MIN_DISTANCE integer, falling back to a default when
 * the key is unset.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrustedDialogDataStoreManagerSpecialInlinedMapClosure5 constructor(
    private val flow: Flow<Preferences>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect { preferences ->
            collector.emit(preferences[MIN_DISTANCE] ?: 5)
        }
    }
}
