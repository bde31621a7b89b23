/*
 * Gives a debug menu access to the FedCM data-store settings: clearing the last-shown time,
 * reading and writing the post-installation day threshold, and toggling an override flag.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain

import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore

class FedCMDebugMenu(
    private val fedCMDataStore: FedCMDataStore,
) {
    suspend fun resetFedCMShown() {
        fedCMDataStore.resetFedCmDisplayTime()
    }

    suspend fun setAppInstallThreshold(value: Int) {
        fedCMDataStore.setFedCMPostInstallationThreshold(value)
    }

    /**
     * Falls back to 3, the same value as the default threshold in FedCMDisplayLogic.
     */
    suspend fun getFedCMPostInstallationThreshold(): Int =
        fedCMDataStore.getFedCMPostInstallationThreshold() ?: 3

    suspend fun isDebugOverrideEnabled(): Boolean =
        fedCMDataStore.isDebugOverrideEnabled()

    suspend fun setDebugOverrideEnabled(isEnabled: Boolean) {
        fedCMDataStore.setDebugOverrideEnabled(isEnabled)
    }
}
