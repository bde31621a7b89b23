package com.meltarix.portal.android.inapppurchase.fallback

/**
 * Represents a fallback data for inApp Purchase.
 * @param json represent json data.
 * @param enabled represent if fallback is enabled
 */
data class FallbackData(
    val json: String,
    val enabled: Boolean
)
