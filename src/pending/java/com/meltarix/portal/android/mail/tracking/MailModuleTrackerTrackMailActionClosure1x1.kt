/*
 * Builds and submits the tracking pixel for an action on one or more mails. It first gathers the
 * folder types, the account's permission, the ONE_INBOX feature flag and, for a single mail, the
 * stored mail. Each of these feeds one query fragment, and the fragments are joined in a fixed
 * order into the pixel's parameters. Unlike the neighbouring closures it catches nothing, so
 * lookup failures propagate to the caller.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.tracking.MailTrackerHelper
import kotlinx.coroutines.CoroutineScope

internal class MailModuleTrackerTrackMailActionClosure1x1(
    private val folderType: FolderType,
    private val tracker: MailModuleTracker,
    private val mailIds: Set<Long>,
    private val additionalLabels: String,
    private val accountId: Long,
    private val numberOfMails: Int,
    private val trackerSection: HostTrackerSection,
    private val tracking2Info: List<AdditionalTracking2Info>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mailFolderTypes =
            if (listOf<FolderType>(
                    FolderType.Special.Search,
                    FolderType.SmartFolder.Orders
                ).contains(folderType)
            ) {
                // for these folders the folder types are looked up from the mails themselves
                tracker.getTrackingFolderType(mailIds)
            } else {
                listOf(folderType)
            }
        // An empty lookup result falls back to Undefined. This single type is used only for the
        // folder-based smart category.
        val mailFolderType = mailFolderTypes.firstOrNull() ?: FolderType.ImapFolder.Undefined

        val querifiedAdditionalLabels = tracker.getQuerifiedAdditionalLabels(additionalLabels)

        val isInCaseNoPermission = tracker.trackerModulePlugin.getTrackingAccountInfo(accountId)
            ?.trackingPermissions?.isBrainTrackingAllowed != true
        val isOneInboxEnabled = tracker.featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX)

        // The mail is loaded only when exactly one mail was acted on. For 0 or 3 mails the entity
        // is null, and the label helpers below receive null. When numberOfMails is 1, mailIds must
        // be non-empty, because first() throws on an empty set.
        val mailCategoriesEntity =
            if (numberOfMails == 1) {
                tracker.mailRepository.getMailBlocking(mailIds.first())
            } else {
                null
            }

        val folderLabel = "foldername=${
            MailTrackerHelper.folderTypesToPixelLabel(
                mailFolderTypes,
                accountId
            )
        }"

        val mailCategoryStringValue =
            mailCategoriesEntity?.let { tracker.createMailCategoryLabelValue(it) } ?: ""

        // The category value is computed even without permission, but this label is attached only
        // when permission is granted.
        val mailCategoryLabel = if (mailCategoriesEntity != null && !isInCaseNoPermission) {
            "&mailcategory=$mailCategoryStringValue"
        } else {
            ""
        }

        // If the caller's labels already contain smartcategory, none is added here, so the
        // parameter is not sent twice.
        val smartCategory = if (additionalLabels.contains("smartcategory")) {
            ""
        } else {
            if (mailCategoriesEntity != null) {
                tracker.getSmartCategoryLabelFromMailCategory(mailCategoryStringValue, isOneInboxEnabled)
            } else {
                tracker.getSmartCategoryLabelFromFolder(mailFolderType, isOneInboxEnabled)
            }
        }

        val isUnreadLabel = if (tracker.displayedMailState != null) {
            tracker.tryGetUnreadLabelFromBeforeMailWasDisplayed(mailCategoriesEntity)
        } else {
            tracker.getUnreadLabel(mailCategoriesEntity)
        }
        val hashedId = tracker.getHashedIdLabel(mailCategoriesEntity, isInCaseNoPermission)
        val nowLabel = tracker.getInternalDate(mailCategoriesEntity, isInCaseNoPermission)
        val numberOfMailsLabel = "&count=$numberOfMails"

        // folderLabel is the only fragment without a leading '&', so it must stay first. For
        // example, a pixel for three mails ends in &count=3, followed by the querified labels.
        tracker.submitPixel(
            accountId = accountId,
            trackerSection = trackerSection,
            trackingParams =
            folderLabel +
                    smartCategory +
                    mailCategoryLabel +
                    isUnreadLabel +
                    hashedId +
                    nowLabel +
                    numberOfMailsLabel +
                    querifiedAdditionalLabels,
            tracking2Info = tracking2Info
        )
    }
}
