/*
 * Submits a tracking pixel for a mail from a trusted sender, with the trusted logo id as uuid and
 * the sender check id as cid. The plugin extends this base query with folder and account details
 * before tracker.submitPixel sends it along with the tracking2 info.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailModuleTrackerPerformTrustedMailTrackingClosure(
    private val trustedLogoId: String,
    private val trustedSenderCheckId: String,
    private val tracker: MailModuleTracker,
    private val accountId: Long,
    private val folderType: FolderType,
    private val trackerSection: HostTrackerSection,
    private val tracking2Info: List<AdditionalTracking2Info>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (trustedLogoId.isNotBlank() && trustedSenderCheckId.isNotBlank()) {
                // The permission lookup runs only after both ids are known to be non-blank, so no
                // lookup happens when nothing will be sent. A null lookup result counts as no
                // permission.
                val isInCaseNoPermission = tracker.trackerModulePlugin.getTrackingAccountInfo(accountId)
                    ?.trackingPermissions?.isBrainTrackingAllowed != true
                val trackedUuid = if (isInCaseNoPermission) "" else trustedLogoId
                val trackedCid = if (isInCaseNoPermission) "" else trustedSenderCheckId
                // Example: with permission and ids L and S, the base string is uuid=L&cid=S.
                // Without permission it is uuid=&cid=.
                val trackingParams =
                    tracker.trackerModulePlugin.enrichTrustedMailTrackingParameters(
                        folderType,
                        accountId,
                        "uuid=$trackedUuid&cid=$trackedCid"
                    )
                tracker.submitPixel(trackerSection, trackingParams, tracking2Info)
            }
        } catch (e: Exception) {
            Timber.w(e, tracker.trackExceptionMessage)
        }
    }
}
