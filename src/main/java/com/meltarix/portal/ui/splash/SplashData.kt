/*
 * Holds the splash settings the repository loads: an optional minimum duration, an optional
 * greeting and two flags.
 */
package com.meltarix.portal.ui.splash

internal data class SplashData(
    val minimumDurationMs: Long?,
    val greeting: String?,
    val areGreetingsEnabled: Boolean,
    val isPremium: Boolean,
)
