package com.meltarix.portal.mail.maillist.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.tracking.MailListTrackerSections

class AutoUploadPermissionLauncher(private val mailListModuleAdapter: MailListModuleAdapter) {

    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Sets up the ActivityResultLauncher for permissions.
     * @param fragment The fragment to host the permission launcher.
     * @param onAutoBackupResumed Callback to execute when all permissions are granted.
     * @param onPermissionsDenied Callback to execute when some permissions are denied.
     */
    fun setup(
        accountId: Long,
        trackerHelper: Tracker,
        fragment: Fragment,
        onAutoBackupResumed: () -> Unit,
        onPermissionsDenied: (shouldShowRationale: Boolean) -> Unit,
    ) {
        // Must run before the fragment is started, since registerForActivityResult fails on a
        // started fragment; launch() does nothing until this has run.
        storagePermissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
                val grantedCount = isGranted.count { it.value }
                val extraTrackValue = when {
                    // With 3 permissions, 1 or 2 granted is tracked as limited, 3 as allow, 0 as
                    // reject. An empty result is tracked as reject.
                    grantedCount in 1 until isGranted.size ->
                        MailListTrackerSections.androidPermissionDialogTapLimitedExtra
                    isGranted.isNotEmpty() && grantedCount == isGranted.size ->
                        MailListTrackerSections.androidPermissionDialogTapAllowExtra
                    else -> MailListTrackerSections.androidPermissionDialogTapRejectExtra
                }

                trackerHelper.callTracker(
                    accountId = accountId,
                    trackerSection = MailListTrackerSections.ANDROID_PERMISSION_DIALOG_TAP,
                    label = null,
                    tracking2Info = listOf(extraTrackValue),
                )

                // The isNotEmpty check keeps an empty result, such as a cancelled request, from
                // counting as granted, matching the reject tracked above.
                if (isGranted.isNotEmpty() && isGranted.all { it.value }) {
                    // The feature is told first so its state is updated before the caller resumes
                    // backup.
                    getAutoUploadFeature()?.onPermissionsGranted()
                    onAutoBackupResumed()
                } else {
                    // Rationale is read after the denial; false here usually means the user chose
                    // not to be asked again, so only settings can grant it.
                    val shouldShowRationale = shouldShowRequestPermissionRationaleForAny(fragment.requireActivity())
                    onPermissionsDenied(shouldShowRationale)
                }
            }
    }

    /**
     * The expose event is tracked even if setup was never called and nothing is launched.
     */
    fun launch(accountId: Long, trackerHelper: Tracker) {
        trackerHelper.callTracker(
            accountId = accountId,
            trackerSection = MailListTrackerSections.ANDROID_PERMISSION_DIALOG_EXPOSE,
            label = null,
            tracking2Info = listOf(MailListTrackerSections.androidPermissionDialogExposeExtra),
        )
        // With no auto-upload feature, an empty array is requested.
        storagePermissionLauncher?.launch(getPermissions())
    }

    /**
     * Opens the app's settings screen.
     */
    fun openAppSettings(context: Context) {
        // Opens this app's own details page, where permissions can be granted after a permanent
        // denial.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(this)
        }
    }

    /**
     * Checks whether the app should request permissions for auto-backup.
     *
     * @return `true` if a permission request should be initiated.
     */
    fun shouldRequestAutoBackupPermissions(): Boolean =
        getAutoUploadFeature()?.shouldRequestPermissions() ?: false

    /**
     * Notifies the auto-upload feature that permissions are being requested.
     */
    fun onPermissionDialogShown(): Unit? = getAutoUploadFeature()?.onPermissionsRequested()

    /**
     * Despite the name, this is true only when every required permission wants a rationale. With
     * no permissions, all() returns true.
     */
    private fun shouldShowRequestPermissionRationaleForAny(activity: Activity): Boolean {
        val permissions = getPermissions()
        return permissions.all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    /**
     * Resolved on each call, so a missing feature gives an empty array instead of failing.
     */
    private fun getPermissions() = getAutoUploadFeature()?.getRequiredPermissions() ?: arrayOf()

    private fun getAutoUploadFeature(): AutoUploadModuleFeature? = mailListModuleAdapter.provideAutoUploadModuleFeature()
}
