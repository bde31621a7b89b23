/*
 * Builds upselling tracking strings. build joins "campaign=<campaign>" and "mc=<media code string
 * resource>" with "&", and mediaCode picks a per-brand code from an IapCampaign. Both leave the
 * media code out by default when the config reports OTT upselling. For example, build("spring",
 * false) gives "campaign=spring", and build(null, false) gives an empty string.
 */
package com.meltarix.portal.android.onlinestorage.tracking

import android.content.Context
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand
import com.meltarix.portal.android.mail.tracking2.util.resolveAnalyticsBrand
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

class UpsellingLabelBuilder(val context: Context, val upsellingConfig: UpsellingConfig) {

    /**
     * Joins the campaign and media code parts with "&", skipping the ones that are absent.
     */
    @JvmOverloads
    fun build(campaign: String?, includeMediaCode: Boolean = !upsellingConfig.isUsingOttUpselling): String =
        listOfNotNull(
            if (!campaign.isNullOrEmpty()) "$LABEL_CAMPAIGN=$campaign" else null,
            if (includeMediaCode) "$LABEL_MEDIACODE=${context.getString(R.string.iap_media_code)}" else null
        ).joinToString("&")

    /**
     * Returns null when exclusion is requested, when the resolved brand is EUE or cannot be
     * resolved, or when the campaign's mediaCodes map has no entry for that brand.
     */
    fun mediaCode(campaign: IapCampaign, excludeMediaCode: Boolean = upsellingConfig.isUsingOttUpselling): String? {
        return when {
            excludeMediaCode -> null
            else -> when (val brand = context.resolveAnalyticsBrand()) {
                Tracking2Brand.EUE, null -> null
                else -> campaign.mediaCodes[brand]
            }
        }
    }

    companion object {
        private const val LABEL_CAMPAIGN = "campaign"
        private const val LABEL_MEDIACODE = "mc"
    }
}
