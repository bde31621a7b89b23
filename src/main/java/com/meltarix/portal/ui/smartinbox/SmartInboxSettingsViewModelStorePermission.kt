/*
 * Derives the active flag from permissionData.isActive() and persists it through storePreferences.
 */
package com.meltarix.portal.ui.smartinbox

private suspend fun SmartInboxSettingsViewModel.storePermission(
    permissionData: PermissionData
) {
    val permissionIsActive = permissionData.isActive()

    storePreferences(permissionIsActive)
}
