/*
 * Submits a tracking pixel for a mail only when both the trusted logo ID and the sender check ID
 * are non-blank. The account's tracking permissions decide whether uuid and cid carry values, and
 * any exception is logged as a warning instead of being thrown.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.lang.orFalse
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal suspend fun MailModuleTracker.performPGAMailTrackingInternal(
    data: TrackingData.PGAMailData,
    section: HostTrackerSection
) {
    try {
        val trackingAccountInfo = trackerModulePlugin.getTrackingAccountInfo(data.accountId)
        // True unless the account's permissions report brain tracking as allowed; in that case
        // uuid and cid below are sent empty while their parameter names stay in the label.
        val disableTrackingIds =
            trackingAccountInfo?.trackingPermissions?.isBrainTrackingAllowed.orFalse().not()
        val uuid = if (disableTrackingIds) "" else data.uuid
        val cid = if (disableTrackingIds) "" else data.cid

        if (data.trustedLogoId.isBlank().not() && data.trustedSenderCheckId.isBlank().not()) {
            val pgaPixelUrl = "mailid=${data.mailUID}" +
                ("&schemaorgproperties=${data.schemaOrgProperties}") +
                ("&schemaorgpropertiesdisplayed=${data.schemaOrgPropertiesDisplayed}") +
                ("&foldername=${data.folderName}") +
                ("&eventposition=${data.eventPosition}") +
                ("&uuid=${uuid}") +
                ("&cid=${cid}")

            submitPixel(section, pgaPixelUrl)
        }
    } catch (e: Exception) {
        Timber.w(e, trackExceptionMessage)
    }
}
