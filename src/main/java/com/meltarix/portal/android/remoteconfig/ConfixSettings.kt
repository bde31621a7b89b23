package com.meltarix.portal.android.remoteconfig

/**
 * The settings required to use the Confix API.
 */
data class ConfixSettings(
    /**
     * The Confix API base URL.
     */
    val baseUrl: String,
    val preliveBaseUrl: String,
)
