/*
 * Contract the splash code uses to decide on, disable, configure and time the custom splash.
 */
package com.meltarix.portal.ui.splash

import android.content.Intent
import kotlin.time.Duration

internal interface SplashScreenRepository {
    fun shouldShowCustomSplash(intent: Intent): Boolean

    fun disableCustomSplash()

    suspend fun getLocalizedConfig(): SplashData

    suspend fun awaitMinimumElapsedTime(duration: Duration)
}
