package com.meltarix.portal.mail.maillist.view.ads

/**
 * Implemented by both the regular and the debug preference source, so the helper can swap them
 * freely.
 */
interface Swipe2UpsellInterface {

    /**
     * this is the factory method - based on the return parameter the controller can deside which route to go
     */
    fun isSwipe2UpsellEnabled(): Boolean

    /**
     * define which variant should be used
     */
    fun getVariant(): String

    /**
     * when to show feature menu in swipe to upsell v1 (number of swipes)
     */
    fun getNumberOfSwipes(): Int
}
