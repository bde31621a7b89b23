/*
 * Requests the runtime permissions needed by the auto-upload feature of the online-storage module
 * and reports the outcome through callbacks. setup must run first to register the result callback
 * on the fragment; launch then asks for the feature's permissions and does nothing if setup never
 * ran. Every lookup goes through the list of enabled modules, so when there is no online-storage
 * tab, the permission list is empty and the feature calls are skipped.
 */
package com.meltarix.portal.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures
import com.meltarix.portal.modules.AbstractModulesManager
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter

class AutoUploadPermissionLauncher(mailApplication: MailApplication) {

    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private val modulesManager: AbstractModulesManager = mailApplication.modulesManager

    fun setup(
        fragment: Fragment,
        onAutoBackupResumed: () -> Unit,
        onPermissionsDenied: (shouldShowRationale: Boolean) -> Unit
    ) {
        // registerForActivityResult has to be called before the fragment is started, so setup
        // belongs in early lifecycle callbacks.
        storagePermissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionResult ->
            val allGranted = permissionResult.isNotEmpty() && permissionResult.values.all { it }
            if (allGranted) {
                getAutoUploadFeature()?.onPermissionsGranted()
                onAutoBackupResumed()
            } else {
                val permissions = getPermissions()
                val shouldShowRationale =
                    shouldShowRequestPermissionRationaleForAny(fragment.requireActivity(), permissions)
                onPermissionsDenied(shouldShowRationale)
            }
        }
    }

    fun launch() {
        storagePermissionLauncher?.launch(getPermissions())
    }

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    fun shouldRequestAutoBackupPermissions() = getAutoUploadFeature()?.shouldRequestPermissions() ?: false

    fun onPermissionDialogShown() = getAutoUploadFeature()?.onPermissionsRequested()

    // True only if a rationale should be shown for every one of the permissions
    private fun shouldShowRequestPermissionRationaleForAny(activity: Activity, permissions: Array<String>): Boolean =
        permissions.all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    private fun getPermissions() = getAutoUploadFeature()?.requiredPermissions ?: emptyArray()

    /**
     * A negative index from getIndexOfTab means the module is absent and maps to null; otherwise,
     * the module at that index is taken from the ordered list of enabled modules.
     */
    private fun getAutoUploadFeature(): AutoUploadModuleFeature? =
        modulesManager.getIndexOfTab(ModuleType.ONLINE_STORAGE)
            .takeIf { it >= 0 }
            ?.let {
                (modulesManager.orderedEnabledModules[it] as ModulesAdapter)
                    .moduleFeatures[CloudModuleFeatures.AUTOUPLOAD] as AutoUploadModuleFeature
            }
}
