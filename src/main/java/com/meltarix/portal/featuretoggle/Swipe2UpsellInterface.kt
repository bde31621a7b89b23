/*
 * Reads swipe-upsell toggle settings: enabled flag, swipe count, variant and target URL.
 */
package com.meltarix.portal.featuretoggle

interface Swipe2UpsellInterface {
    fun isSwipe2UpsellEnabled(): Boolean
    fun getNumberOfSwipes(): Int
    fun getVariant(): String
    fun getTargetUrl(): String
}
