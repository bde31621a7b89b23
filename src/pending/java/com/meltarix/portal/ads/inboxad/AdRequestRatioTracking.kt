/*
 * Sends inbox-ad ratio tracking events, but only while the smart-category test group from the ad
 * config is non-empty. The suspend track overload handles the ad lifecycle events: it resolves the
 * folder, builds labels and fires a section shaped like event.maillist.inboxad.<type>.<key>. The
 * plain track overload reports only that a SMADI request was sent. Both overloads share
 * getBasicLabel, which builds the folder labels, and both resolve the Lazy tracker only at the
 * moment an event is actually sent.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.tracking.AdRatioTrackerType
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.FolderHelperWrapper
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.tracking.MailListTrackerHelper
import com.meltarix.portal.tracking.MailTrackerHelper
import com.meltarix.portal.tracking.MailTrackerSections
import dagger.Lazy

class AdRequestRatioTracking(
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    private val tracker: Lazy<Tracker>,
    private val featureManager: FeatureManager,
    private val inboxAdDao: InboxAdDao,
    private val folderHelperWrapper: FolderHelperWrapper
) {

    /**
     * Builds the label string from the folder labels, plus a campaign label when the stored ad has
     * a campaign or banner id.
     */
    private suspend fun createLabelsForTracking(
        folderType: FolderType,
        accountId: Long,
        inboxAdUuid: String
    ): String {
        val labels = getBasicLabel(
            folderType,
            accountId
        )

        val inboxAd = inboxAdDao.getInboxAdByUuid(inboxAdUuid)
        // The label is added only if at least one id is present, and an empty id becomes
        // "unknown". For example, campaignId c1 with an empty bannerId gives
        // adcampaignid=c1_unknown.
        if (inboxAd != null && (inboxAd.campaignId.isNotEmpty() || inboxAd.bannerId.isNotEmpty())) {
            val campaignId = inboxAd.campaignId.ifEmpty { "unknown" }
            val bannerId = inboxAd.bannerId.ifEmpty { "unknown" }
            labels.add("adcampaignid=${campaignId}_$bannerId")
        }

        // Labels are joined with "&", e.g. foldername=X&smartcategory=X&adcampaignid=c1_b2.
        return labels.joinToString("&")
    }

    /**
     * Returns a mutable list so that createLabelsForTracking can append the campaign label to it.
     */
    private fun getBasicLabel(folderType: FolderType, accountId: Long): MutableList<String> {
        val labels = mutableListOf<String>()

        val folderTypeLabel = MailListTrackerHelper.folderTypeToAdsPixelLabel(
            folderType,
            featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX)
        )
        labels.add("foldername=$folderTypeLabel")
        // Virtual folders are reported twice, once as the folder name and once as the smart
        // category, both using the same label value.
        if (folderType is FolderType.VirtualFolder) {
            labels.add("smartcategory=$folderTypeLabel")
        }
        return labels
    }

    suspend fun track(trackingType: AdRatioTrackerType, pibaAdProperties: PibaAdProperties) {
        if (advertisementConfigBlock.fetchAdsOnEnteringSmartCategoryTestGroup().isNotEmpty()) {
            val typesToTrack = listOf(
                AdRatioTrackerType.START_AD_LOADING,
                AdRatioTrackerType.AD_PLACEHOLDER_CREATION,
                AdRatioTrackerType.AD_LOADED
            )

            // Any other tracking type is ignored here and produces no event.
            if (typesToTrack.contains(trackingType)) {
                val folder = folderHelperWrapper.getFolder(
                    pibaAdProperties.folderId,
                    pibaAdProperties.accountId,
                    pibaAdProperties.mailDbEntityId
                )
                // An invalid folder stops the method before any labels are built or any event is
                // sent.
                if (folder.isInvalidFolder()) {
                    return
                }
                val folderType = folderHelperWrapper.getFolderType(folder)
                val itemLabel = createLabelsForTracking(
                    folderType,
                    pibaAdProperties.accountId,
                    pibaAdProperties.uuid
                )

                // Only the three filtered types reach this point, so else always means AD_LOADED.
                val trackKey = when (trackingType) {
                    AdRatioTrackerType.START_AD_LOADING -> "loading"
                    AdRatioTrackerType.AD_PLACEHOLDER_CREATION -> "placeholder.created"
                    else -> "adloaded"
                }

                val type = InboxAdTrackerHelper.getPixelSubstitutionStringForMailType(
                    pibaAdProperties.mailType
                )

                val trackerSection = MailTrackerHelper.createTrackerSectionFromFormat(
                    "event.maillist.inboxad.%s.%s",
                    type,
                    trackKey
                )

                tracker.get()
                    .callTracker(pibaAdProperties.accountId, trackerSection, itemLabel)
            }
        }
    }

    /**
     * Reports only SEND_SMADI_REQUEST, with folder labels and no campaign label; every other type
     * is dropped.
     */
    fun track(accountId: Long, folderType: FolderType, trackingType: AdRatioTrackerType) {
        if (advertisementConfigBlock.fetchAdsOnEnteringSmartCategoryTestGroup().isNotEmpty()) {
            when (trackingType) {
                AdRatioTrackerType.SEND_SMADI_REQUEST -> {
                    tracker.get().callTracker(
                        accountId,
                        MailTrackerSections.AD_REQUEST_RATIO_SMADI_REQUEST,
                        getBasicLabel(folderType, accountId).joinToString("&")
                    )
                }

                else -> {}
            }
        }
    }
}
