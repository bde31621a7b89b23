/*
 * Writes a captured debug drawer visit interval into mutable preferences, matching the suspending
 * transform shape that a DataStore edit takes.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.MutablePreferences

internal class Tracking2DataStoreManagerSetVisitIntervalInSecondsByDebugDrawerClosure2(private val visitInterval: Int) :
    suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any earlier value under this key with the captured interval as given.
        preferences[DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS] = visitInterval
    }
}
