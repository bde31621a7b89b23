/*
 * Packs one integer as a suspend preferences transform, the shape DataStore's edit takes, and
 * stores it under MIN_DISTANCE.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.MutablePreferences

internal class TrustedDialogDataStoreManagerSetMinDistanceBetweenImageTrustedMailsClosure2(
    private val minDistanceFromCocos: Int,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any previous value under this key.
        preferences[MIN_DISTANCE] = minDistanceFromCocos
    }
}
