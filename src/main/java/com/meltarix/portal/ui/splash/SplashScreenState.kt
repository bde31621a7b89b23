/*
 * Holds splash UI state: the splash stays up until it is dismissed, or until loading has finished
 * and the minimum duration has elapsed.
 */
package com.meltarix.portal.ui.splash

internal data class SplashScreenState(
    val isLoaded: Boolean = false,
    val greeting: String? = null,
    val areGreetingsEnabled: Boolean = false,
    val isPremium: Boolean = false,
    val isMinimumDurationElapsed: Boolean = false,
    val isDismissed: Boolean = false,
) {
    fun shouldShowSplashScreen(): Boolean =
        !isDismissed && (!isLoaded || !isMinimumDurationElapsed)
}
