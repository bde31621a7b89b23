/*
 * Switches the CloudDocumentsProvider component on or off through the package manager, which
 * decides whether the system can reach it. ensureEnabledState only ever enables, and only while no
 * pinlock is active; disabling is left to callers of setEnabled.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore

class CloudDocumentsProviderEnabler(val context: Context, val pinlockStore: PinlockStore) {

    /**
     * Enables the DocumentsProvider when no pinlock is activated.
     */
    fun ensureEnabledState() {
        if (!pinlockStore.isLockActivated) {
            setEnabled(true)
        }
    }

    fun setEnabled(enabled: Boolean) {
        val name = ComponentName(context, CloudDocumentsProvider::class.java)
        // Enabling restores the manifest's default state rather than forcing the component
        // enabled.
        val newState = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        context.packageManager.setComponentEnabledSetting(name, newState, PackageManager.DONT_KILL_APP) // DONT_KILL_APP keeps the app process running
    }
}
