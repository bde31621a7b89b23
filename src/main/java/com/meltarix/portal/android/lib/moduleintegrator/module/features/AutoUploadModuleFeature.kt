/*
 * Declares what a module's auto-upload feature exposes: an active flag, permission hooks, the
 * permissions it needs and suspending folder counts.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.features

interface AutoUploadModuleFeature : ModuleFeatureApi {
    val isActive: Boolean
    fun shouldRequestPermissions(): Boolean
    fun onPermissionsRequested()
    fun onPermissionsGranted()
    fun getRequiredPermissions(): Array<String>
    suspend fun getBackupFoldersCount(): Int
    suspend fun getEnabledFoldersCount(): Int
}
