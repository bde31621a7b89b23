/*
 * Holds campaign metadata for the domain layer. The internal init factory builds it by copying
 * each field one-to-one from a CampaignInfoDTO.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.CampaignInfoDTO

data class CampaignInfo(
    val brand: String,
    val platform: String,
    val templateVersion: String,
    val campaignId: Long,
    val campaignUrl: String,
    val language: String
) {
    internal companion object {
        /**
         * Fields are passed by position, so their order must match the constructor; swapping two
         * String fields would still compile.
         */
        internal fun init(source: CampaignInfoDTO): CampaignInfo {
            return CampaignInfo(
                source.brand,
                source.platform,
                source.templateVersion,
                source.campaignId,
                source.campaignUrl,
                source.language
            )
        }
    }
}
