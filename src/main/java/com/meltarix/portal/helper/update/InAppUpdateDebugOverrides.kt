package com.meltarix.portal.helper.update

/**
 * Debug overrides and fake data for in-app update responses.
 *
 * The [isFakeUpdateDataEnabled] property indicates whether fake update data should be used.
 * [playVersion] and [localVersion] allow triggering different update states.
 */
data class InAppUpdateDebugOverrides(
    val isFakeUpdateDataEnabled: Boolean = false,
    val playVersion: String = "9.21.1",
    val localVersion: String = "9.21.1",
    val isServiceAvailable: Boolean = true,
)
