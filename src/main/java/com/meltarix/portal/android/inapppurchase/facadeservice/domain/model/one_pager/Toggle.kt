/*
 * Converts a ToggleDTO into a domain Toggle by copying the category and discount text and mapping
 * every card DTO through Card.init.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.one_pager

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Card
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.ToggleDTO

internal data class Toggle(
    val category: String?,
    val discount: String?,
    val cards: List<Card>
) {
    companion object {
        fun init(dtoToggle: ToggleDTO): Toggle {
            // An empty card list is rejected with IllegalArgumentException, so a Toggle built
            // through init always holds at least one card.
            return if (dtoToggle.cards.isNotEmpty()) {
                Toggle(
                    category = dtoToggle.toggleCategory,
                    discount = dtoToggle.discountInfoText,
                    cards = dtoToggle.cards.map {
                        Card.init(it)
                    }
                )
            } else {
                throw IllegalArgumentException("Content cards cannot be empty/blank")
            }
        }
    }
}
