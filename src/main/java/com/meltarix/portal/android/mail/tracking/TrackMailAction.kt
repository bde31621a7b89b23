/*
 * Builds the label for a pixel that tracks an action on one or more mails, then submits it for the
 * account. The folder type, the mail (loaded only for single-mail actions) and the brain-tracking
 * permission feed label fragments that are joined in a fixed order. Unlike the trusted and PGA
 * variants, this function does not catch exceptions.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.lang.orFalse
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.tracking.MailTrackerHelper

@Suppress("LongParameterList")
internal suspend fun MailModuleTracker.trackMailActionInternal(
    folderType: FolderType,
    mailIds: Set<Long>,
    additionalLabels: String,
    accountId: Long,
    mailCount: Int,
    trackerSection: HostTrackerSection,
    tracking2Info: List<AdditionalTracking2Info>
) {
    val providedFolderTypes = listOf(folderType)

    // For Search and the Orders smart folder, the folder types come from the mail IDs rather than
    // from the folder passed in.
    val trackingFolderTypes = if (folderType !in listOf(FolderType.Special.Search, FolderType.SmartFolder.Orders)) {
        providedFolderTypes
    } else {
        getTrackingFolderType(mailIds)
    }

    // If the derived list is empty, Undefined is passed to the smart-category label.
    val trackingFolderType = trackingFolderTypes.firstOrNull() ?: FolderType.ImapFolder.Undefined
    val qualifiedAdditionalLabels = getQuerifiedAdditionalLabels(additionalLabels)
    val trackingAccountInfo = trackerModulePlugin.getTrackingAccountInfo(accountId)
    val disableTrackingIds =
        trackingAccountInfo?.trackingPermissions?.isBrainTrackingAllowed.orFalse().not()
    // Only a single-mail action loads the mail, so a mailCount of 1 requires mailIds to be
    // non-empty. With mailCount 3 the mail is null, and only "&count=3" reflects the mails.
    val mail = if (mailCount == 1) {
        mailRepository.getMail(mailIds.first())
    } else {
        null
    }

    val folderLabel = "foldername=" + MailTrackerHelper.folderTypesToPixelLabel(
        folderTypes = trackingFolderTypes,
        accountId = accountId
    )
    val mailCategoryLabelValue = mail?.let { createMailCategoryLabelValue(it) }.orEmpty()
    // The category value is computed even when tracking IDs are disabled, because the
    // smart-category label uses it.
    val mailCategoryLabel = if (mail != null && !disableTrackingIds) {
        "&mailcategory=$mailCategoryLabelValue"
    } else {
        ""
    }
    val smartCategoryLabel = getMailActionSmartCategoryLabel(
        additionalLabels = additionalLabels,
        mail = mail,
        mailCategoryLabelValue = mailCategoryLabelValue,
        folderType = trackingFolderType,
        oneInboxEnabled = isOneInboxActivated(accountId)
    )
    val readUnreadLabel = getMailActionReadUnreadLabel(mail)
    val hashedIdLabel = getHashedIdLabel(mail, disableTrackingIds)
    val internalDate = getInternalDate(mail, disableTrackingIds)
    val countLabel = "&count=$mailCount"
    val pixelUrl = folderLabel + smartCategoryLabel + mailCategoryLabel + readUnreadLabel +
        hashedIdLabel + internalDate + countLabel + qualifiedAdditionalLabels

    submitPixel(
        accountId = accountId,
        trackerSection = trackerSection,
        label = pixelUrl,
        tracking2Info = tracking2Info
    )
}
