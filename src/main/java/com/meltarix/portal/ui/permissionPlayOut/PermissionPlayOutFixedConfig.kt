/*
 * Immutable set of timing values, back-button permission and play-out mode, built by
 * PermissionPlayOutFixedConfigProvider.
 */
package com.meltarix.portal.ui.permissionPlayOut

import kotlin.time.Duration

data class PermissionPlayOutFixedConfig(
    val checkInterval: Duration,
    val showInterval: Duration,
    val accessTokenCreationTimeout: Duration,
    val accessTokenExpirationThreshold: Duration,
    val pppShowDuration: Duration,
    val isBackButtonAllowed: Boolean,
    val mode: PermissionPlayOutMode
)
