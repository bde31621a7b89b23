/*
 * Fills offer-text placeholders with price and period, then collapses whitespace.
 */
package com.meltarix.portal.android.inapppurchase.helper

internal fun String.formatPriceAndPeriod(price: String? = null, period: String? = null) =
    if (price == null && period == null && this.contains(OFFER_PRICE) && this.contains(OFFER_PERIOD)) {
        this.replace("\\s*\\${OFFER_PRICE}.*?\\${OFFER_PERIOD}\\s*".toRegex(), " ")
    } else {
        this.replace(OFFER_PRICE, price.orEmpty())
            .replace(OFFER_PERIOD, period.orEmpty())
            .replace("\\s*\\[(PR|PE)]".toRegex(), "")
    }.replace("\\s{2,}".toRegex(), " ").trim()
