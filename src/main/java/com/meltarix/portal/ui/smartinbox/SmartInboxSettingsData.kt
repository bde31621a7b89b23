/*
 * Turns a list of PermissionData entries into one status per feature, where a feature counts as
 * enabled only when its status is VALID. Every status starts as UNKNOWN until a matching entry
 * overwrites it, and a second helper reads the smart inbox permission version from the same kind
 * of list.
 */
package com.meltarix.portal.ui.smartinbox

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType

data class SmartInboxSettingsData(
    var smartInbox: PermissionStatus = PermissionStatus.UNKNOWN,
    var optimizeQuality: PermissionStatus = PermissionStatus.UNKNOWN,
    var packageTracking: PermissionStatus = PermissionStatus.UNKNOWN,
    var smartAds: PermissionStatus = PermissionStatus.UNKNOWN
) {
    fun isSmartInboxFeatureEnabled(): Boolean {
        return smartInbox == PermissionStatus.VALID
    }

    fun isPackageTrackingFeatureEnabled(): Boolean {
        return packageTracking == PermissionStatus.VALID
    }

    fun isQualityOptimizationFeatureEnabled(): Boolean {
        return optimizeQuality == PermissionStatus.VALID
    }

    fun isSmartAdsFeatureEnabled(): Boolean {
        return smartAds == PermissionStatus.VALID
    }

    companion object {
        private const val SI_PERMISSION_VERSION_DEFAULT = "0"

        @JvmStatic
        fun fromPermissionsList(listOfSmartInboxPermissions: List<PermissionData>): SmartInboxSettingsData {
            val data = SmartInboxSettingsData()
            // Entries are applied in list order, so a later entry of the same type overwrites an
            // earlier one; an empty list leaves every field UNKNOWN.
            for (permission in listOfSmartInboxPermissions) {
                when (permission.type) {
                    PermissionType.SI_SMART_INBOX -> data.smartInbox = permission.state
                    PermissionType.SI_TRACK_AND_TRACE -> data.packageTracking = permission.state
                    // SI_MANUAL fills optimizeQuality rather than a field of its own name.
                    PermissionType.SI_MANUAL -> data.optimizeQuality = permission.state
                    PermissionType.SI_INTEREST_BASED_ADS -> data.smartAds = permission.state
                }
            }
            return data
        }

        @JvmStatic
        fun getSmartInboxPermissionVersion(listOfPermissionData: List<PermissionData>?): String {
            // A null list, a list without an SI_SMART_INBOX entry, or a null version all fall back
            // to "0"; find takes the first match, so later duplicates are ignored.
            if (listOfPermissionData == null) {
                return SI_PERMISSION_VERSION_DEFAULT
            }
            return listOfPermissionData.find { it.type == PermissionType.SI_SMART_INBOX }?.version
                ?: SI_PERMISSION_VERSION_DEFAULT
        }
    }
}
