/*
 * Sets POST_INSTALLATION_THRESHOLD_KEY to the integer given at construction, replacing any earlier
 * value, when invoked as a suspend function on MutablePreferences, the form a preferences edit
 * block takes.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

internal class FedCMDataStoreSetFedCMPostInstallationThresholdClosure2(
    private val value: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[POST_INSTALLATION_THRESHOLD_KEY] = value
    }
}
