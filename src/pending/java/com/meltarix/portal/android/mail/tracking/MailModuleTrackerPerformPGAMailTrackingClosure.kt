/*
 * Submits one tracking pixel for a mail's schema.org properties when run as a suspend lambda over
 * a CoroutineScope. The account's brain-tracking permission decides whether uuid and cid carry
 * values. The pixel goes out only when both trusted ids in the data are non-blank.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailModuleTrackerPerformPGAMailTrackingClosure(
    private val data: TrackingData.PGAMailData,
    private val tracker: MailModuleTracker,
    private val trackerSection: HostTrackerSection
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Missing account info, missing permissions or a false flag all count as no
            // permission, because only an explicit true passes the != true test.
            val isInCaseNoPermission = tracker.trackerModulePlugin.getTrackingAccountInfo(data.accountId)
                ?.trackingPermissions?.isBrainTrackingAllowed != true
            val trackedUuid = if (isInCaseNoPermission) "" else data.uuid
            val trackedCid = if (isInCaseNoPermission) "" else data.cid

            if (data.trustedLogoId.isNotBlank() && data.trustedSenderCheckId.isNotBlank()) {
                tracker.submitPixel(
                    trackerSection,
                    "mailid=${data.mailUID}" +
                            "&schemaorgproperties=${data.schemaOrgProperties}" +
                            "&schemaorgpropertiesdisplayed=${data.schemaOrgPropertiesDisplayed}" +
                            "&foldername=${data.folderName}" +
                            "&eventposition=${data.eventPosition}" +
                            "&uuid=$trackedUuid" +
                            "&cid=$trackedCid"
                )
            }
        } catch (e: Exception) {
            // Any Exception is logged as a warning and not rethrown, so the coroutine that ran
            // this closure carries on.
            Timber.w(e, tracker.trackExceptionMessage)
        }
    }
}
