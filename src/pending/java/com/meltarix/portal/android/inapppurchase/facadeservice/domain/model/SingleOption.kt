/*
 * Builds a single-choice Content from a content DTO and campaign debug info, holding just one
 * mapped card. init rejects the DTO with IllegalArgumentException unless it carries exactly one
 * card.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.CampaignInfoDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.ContentDTO

public data class SingleOption internal constructor(
    override val campaignInfo: CampaignInfo,
    override val tracking: TrackingData,
    override val card: Card,
) : Content {
    internal companion object {
        @Throws(IllegalArgumentException::class)
        internal fun init(source: ContentDTO, debugInfo: CampaignInfoDTO): SingleOption {
            require(source.cards.isNotEmpty()) { "Content cards cannot be empty/blank" }
            // Together with the check above, this allows exactly one card: a list of two fails
            // here.
            require(source.cards.size <= 1) { "Single choice content can only have one card" }

            return SingleOption(
                campaignInfo = CampaignInfo.init(debugInfo),
                tracking = TrackingData(source.tracking),
                card = Card.init(source.cards[0]),
            )
        }
    }
}
