/*
 * Sends the trusted-mail pixel, returning early unless both IDs are non-blank. It builds a
 * uuid/cid fragment, lets the tracker plugin enrich it with folder and account data, and submits
 * the result along with the tracking2 info. Exceptions are logged as warnings, never rethrown.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.lang.orFalse
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal suspend fun MailModuleTracker.performTrustedMailTrackingInternal(
    trustedLogoId: String,
    trustedSenderCheckId: String,
    accountId: Long,
    folderType: FolderType,
    section: HostTrackerSection,
    tracking2Info: List<AdditionalTracking2Info>
) {
    try {
        if (trustedLogoId.isBlank() || trustedSenderCheckId.isBlank()) return

        val trackingAccountInfo = trackerModulePlugin.getTrackingAccountInfo(accountId)
        val disableTrackingIds =
            trackingAccountInfo?.trackingPermissions?.isBrainTrackingAllowed.orFalse().not()
        // The logo ID fills uuid and the sender check ID fills cid; both are blanked when brain
        // tracking isn't allowed, giving "uuid=&cid=".
        val uuid = if (disableTrackingIds) "" else trustedLogoId
        val cid = if (disableTrackingIds) "" else trustedSenderCheckId
        val trackingIdsUrl = "uuid=$uuid&cid=$cid"

        val pixelUrl = trackerModulePlugin.enrichTrustedMailTrackingParameters(
            folderType = folderType,
            accountId = accountId,
            parameters = trackingIdsUrl
        )

        submitPixel(section, pixelUrl, tracking2Info)
    } catch (e: Exception) {
        Timber.w(e, trackExceptionMessage)
    }
}
