package com.meltarix.portal.android.onlinestorage.premium

/**
 * Information about the availability and kind of upsell entry point
 */
enum class UpsellAvailability {

    /**
     * Only these three values exist, so a switch over them needs no else branch.
     */
    SMART_ENTRY_POINTS,
    MAIL_COM,
    NOT_SUPPORTED
}
