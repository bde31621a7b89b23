/*
 * Persists the activation flag by passing it straight to storePreferences.
 */
package com.meltarix.portal.ui.smartinbox

private suspend fun SmartInboxSettingsViewModel.storeActivation(isActive: Boolean) {
    storePreferences(isActive)
}
