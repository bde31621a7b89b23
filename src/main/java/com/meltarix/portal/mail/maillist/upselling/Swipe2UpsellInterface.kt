/*
 * Declares the read-only swipe-to-upsell settings an implementation must supply.
 */
package com.meltarix.portal.mail.maillist.upselling

interface Swipe2UpsellInterface {
    fun isSwipe2UpsellEnabled(): Boolean
    fun getVariant(): String?
    fun getNumberOfSwipesNeededToEnableUpsell(): Int
}
