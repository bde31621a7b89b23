/*
 * Persists four opt-in statuses (smart inbox, quality optimization, package tracking, smart ads)
 * in one private SharedPreferences file, keyed without any account id. Each public property
 * converts between PermissionStatus and the stored Int through PermissionStatus.fromInt and value.
 * It hands the actual read or write to a matching private Int property. storePermissionType routes
 * an incoming PermissionType to the matching public property by its subtype.
 */
package com.meltarix.portal.tracking

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.permissions.api.model.PermissionStatus
import com.meltarix.portal.permissions.api.model.PermissionType
import javax.inject.Inject

/**
 * Shared Prefs to store Smart Inbox Opt-In/Opt-out data without account Id
 */
internal class SmartInboxSettingsPreferences @Inject constructor(
    context: Context
) {

    /**
     * Opened once per instance in MODE_PRIVATE, and all four keys from the companion live in this
     * single file.
     */
    private val prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    var smartInboxPermission
        get() = PermissionStatus.fromInt(smartInbox)
        set(value) {
            smartInbox = value.value
        }
    var qualityOptimizationPermission
        get() = PermissionStatus.fromInt(smartInboxPrivacy)
        set(value) {
            smartInboxPrivacy = value.value
        }
    var packageTrackingPermission
        get() = PermissionStatus.fromInt(packageTracking)
        set(value) {
            packageTracking = value.value
        }
    var smartAdsPermission
        get() = PermissionStatus.fromInt(smartAds)
        set(value) {
            smartAds = value.value
        }

    /**
     * Reads default to the value of PermissionStatus.UNKNOWN, so a key that was never written
     * reports UNKNOWN through the public getter.
     */
    private var smartInbox: Int
        get() = prefs.getInt(SMART_INBOX, PermissionStatus.UNKNOWN.value)
        set(value) {
            // apply() writes to disk asynchronously but updates the in-memory prefs at once, so a
            // read right after a set returns the new value.
            prefs.edit().putInt(SMART_INBOX, value).apply()
        }
    private var smartInboxPrivacy: Int
        get() = prefs.getInt(SMART_INBOX_PRIVACY, PermissionStatus.UNKNOWN.value)
        set(value) {
            prefs.edit().putInt(SMART_INBOX_PRIVACY, value).apply()
        }
    private var packageTracking: Int
        get() = prefs.getInt(PACKAGE_TRACKING, PermissionStatus.UNKNOWN.value)
        set(value) {
            prefs.edit().putInt(PACKAGE_TRACKING, value).apply()
        }
    private var smartAds: Int
        get() = prefs.getInt(SMART_ADS, PermissionStatus.UNKNOWN.value)
        set(value) {
            prefs.edit().putInt(SMART_ADS, value).apply()
        }

    fun storePermissionType(permissionType: PermissionType) {
        // Subtypes other than these four are ignored, and nothing is stored for them.
        when (permissionType) {
            is PermissionType.SmartInbox ->
                smartInboxPermission = permissionType.state
            is PermissionType.QualityOptimization ->
                qualityOptimizationPermission = permissionType.state
            is PermissionType.PackageTracking ->
                packageTrackingPermission = permissionType.state
            is PermissionType.SmartAds ->
                smartAdsPermission = permissionType.state
            else -> Unit
        }
    }

    companion object {
        private const val PREFS_FILENAME = "smart.inbox.prefs"
        private const val SMART_INBOX = "smart.inbox"
        private const val SMART_INBOX_PRIVACY = "smart.inbox.privacy"
        private const val PACKAGE_TRACKING = "package.tracking"
        private const val SMART_ADS = "smart.ads"
    }
}
