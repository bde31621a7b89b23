/*
 * Builds the domain Card from its remote DTO, converting the badge, the product and each offer
 * through their own conversion functions.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.CardDTO

internal data class Card(
    val badge: ProductCardBadge?,
    val icon: String,
    val illustration: String,
    val product: Product,
    val offers: List<Offer>
) {
    companion object {
        internal fun init(source: CardDTO): Card {
            // A DTO with no offers fails here with IllegalArgumentException before any mapping
            // runs.
            require(source.offers.isNotEmpty()) { "Card offers can't be empty" }
            // A null icon or illustration becomes an empty string instead of failing.
            return Card(
                badge = source.badge.toBadge(),
                icon = source.icon.orEmpty(),
                illustration = source.illustration.orEmpty(),
                product = Product.init(source.product),
                offers = source.offers.map { Offer.init(it) }
            )
        }
    }
}
