/*
 * Holds the per-account values sent with tracking events; testgroupsString, tcStringAvailable and
 * isPremium have defaults. toString is overridden, but the generated equals, hashCode and copy
 * still cover accountName, so two instances differing only in account name are unequal.
 */
package com.meltarix.portal.android.mail.tracking.data

import com.meltarix.portal.android.mail.tracking.TrackingPermissions
import de.daltalix.lib.IOLSessionType

data class TrackingAccountInfo(
    val accountName: String?,
    val uuid: String,
    val usesPushFolderMode: Boolean,
    val trackingBrand: TrackingBrand,
    val testgroupsString: String = "",
    val tcStringAvailable: Boolean = false,
    val trackingPermissions: TrackingPermissions,
    val isPremium: Boolean = false,
    val iolSessionType: IOLSessionType,
    val iolTrackingId: String?,
    val isCloudAutoUploadEnabled: Boolean
) {
    // accountName is left out of the string
    override fun toString(): String {
        return "TrackingAccountInfo(uuid='$uuid', usesPushFolderMode=$usesPushFolderMode, " +
                "trackingBrand=$trackingBrand, testgroupsString='$testgroupsString', " +
                "tcStringAvailable=$tcStringAvailable, trackingPermissions=$trackingPermissions, " +
                "isPremium=$isPremium, iolSessionType=$iolSessionType, iolTrackingId=$iolTrackingId, " +
                "isCloudAutoUploadEnabled=$isCloudAutoUploadEnabled)"
    }
}
