/*
 * Placeholder tokens that stand for price and period in offer text.
 */
package com.meltarix.portal.android.inapppurchase.helper

internal const val OFFER_PRICE = "[PR]"

internal const val OFFER_PERIOD = "[PE]"
