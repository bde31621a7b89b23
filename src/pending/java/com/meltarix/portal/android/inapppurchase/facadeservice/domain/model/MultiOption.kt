/*
 * Builds a multi-choice Content from a content DTO and campaign debug info, keeping every mapped
 * card plus one preselected card. init checks the DTO before mapping, so a bad payload fails with
 * IllegalArgumentException instead of an index error.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.CampaignInfoDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.ContentDTO

public data class MultiOption internal constructor(
    override val campaignInfo: CampaignInfo,
    override val tracking: TrackingData,
    override val card: Card,
    val cards: List<Card>,
) : Content {
    internal companion object {
        internal fun init(source: ContentDTO, debugInfo: CampaignInfoDTO): MultiOption {
            require(source.cards.isNotEmpty()) {
                "Content cards cannot be empty/blank"
            }
            // The index must fall in 0 until size: with three cards, 0 to 2 pass and 3 fails.
            require(source.preselectedCard in source.cards.indices) {
                "Invalid preselected card index"
            }

            // The cards are mapped once, so card is the same object as its entry in cards.
            val cards = source.cards.map { Card.init(it) }
            return MultiOption(
                campaignInfo = CampaignInfo.init(debugInfo),
                tracking = TrackingData(source.tracking),
                card = cards[source.preselectedCard],
                cards = cards,
            )
        }
    }
}
