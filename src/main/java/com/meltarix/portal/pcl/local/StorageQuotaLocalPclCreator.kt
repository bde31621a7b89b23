/*
 * Turns a storage quota stage and a used percentage into a local PCLMessage through
 * LocalPCLMessageBuilder. The stage picks the title, body, importance and display type. The
 * percentage picks the image and the variant. A display filter ties the message to the mail list,
 * the account and the stage's quota range. The percentage must be at least 80, or building the
 * message throws.
 */
package com.meltarix.portal.pcl.local

import android.content.Context
import android.net.Uri

import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.local.LocalPclIdProvider
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.pcl.MailStorageQuotaRange
import com.meltarix.portal.pcl.PCLDisplayFilter
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.pcl.local.StorageFullStage.INFORMATIVE
import com.meltarix.portal.pcl.local.StorageFullStage.PUSHY
import com.meltarix.portal.pcl.local.StorageFullStage.STRICT

/**
 * Its only constructor is internal, so it is created from within its own module and then passed
 * in, for example to StorageQuotaLocalPclScheduler.
 */
class StorageQuotaLocalPclCreator internal constructor(
    private val appContext: Context,
    private val quotaImageProvider: QuotaImageProvider
) {

    fun createStorageQuotaPcl(
        accountUuid: String,
        percentage: Int,
        idProvider: LocalPclIdProvider,
        storageFullStage: StorageFullStage,
        mailStorageQuotaRange: MailStorageQuotaRange
    ): PCLMessage {

        // Every stage has its own title and body resource, despite the "Informative" in the
        // variable names.
        val quotaPclUpsellTitleInformative = when (storageFullStage) {
            INFORMATIVE -> R.string.quota_pcl_upsell_title_informative
            PUSHY -> R.string.quota_pcl_upsell_title_pushy
            STRICT -> R.string.quota_pcl_upsell_title_strict
        }

        val quotaPclUpsellBodyInformative = when (storageFullStage) {
            INFORMATIVE -> R.string.quota_pcl_upsell_body_informative
            PUSHY -> R.string.quota_pcl_upsell_body_pushy
            STRICT -> R.string.quota_pcl_upsell_body_strict
        }

        // The arguments are positional. Only the location, the account uuid and the quota range
        // are set; the rest stay null.
        val displayFilter = PCLDisplayFilter(null, null, null, PclLocation.MAIL_LIST.locationName, null, accountUuid, null, mailStorageQuotaRange, null)
        val displayFilterProvider = GenericDisplayFilterProvider(displayFilter)

        return LocalPCLMessageBuilder(appContext, idProvider)
            .setTitle(quotaPclUpsellTitleInformative)
            .setMessage(quotaPclUpsellBodyInformative)
            .setFirstAction(Uri.Builder().scheme("action").authority("IAP_LANDING_PAGE")
                .appendQueryParameter("entrypoint", "mail_storagePcl")
                .build().toString())
            .setFirstActionString(R.string.quota_pcl_upsell_cta)
            .setFirstActionHighlight(true)
            .setImageDrawable(quotaImageProvider.getImageIdForQuotaLevel(percentage))
            .setDisplayFilterProvider(displayFilterProvider)
            .setImportant(when (storageFullStage) {
                // Only INFORMATIVE messages are marked not important.
                INFORMATIVE -> false
                PUSHY -> true
                STRICT -> true
            })
            .setDisplayType(when (storageFullStage) {
                // STRICT alone uses display type 2; the other stages use 1.
                INFORMATIVE -> 1
                PUSHY -> 1
                STRICT -> 2
            })
            .setCampaign("premium_pcl_mailstorageexceeded")
            .setVariant(resolveVariant(percentage))
            .build()
    }

    /**
     * The branches are checked from highest to lowest and the first match wins, so the value
     * rounds down to an even bucket. For example, 87 gives "Overquota86", 100 or 150 gives
     * "Overquota100", and 79 throws IllegalArgumentException.
     */
    private fun resolveVariant(percentage: Int): String {
        val variant: String = when {
            percentage >= 100 -> "Overquota100"
            percentage >= 98 -> "Overquota98"
            percentage >= 96 -> "Overquota96"
            percentage >= 94 -> "Overquota94"
            percentage >= 92 -> "Overquota92"
            percentage >= 90 -> "Overquota90"
            percentage >= 88 -> "Overquota88"
            percentage >= 86 -> "Overquota86"
            percentage >= 84 -> "Overquota84"
            percentage >= 82 -> "Overquota82"
            percentage >= 80 -> "Overquota80"
            else -> throw IllegalArgumentException("Invalid  percentage value provided, $percentage is lower than 80.")
        }
        return variant
    }
}
