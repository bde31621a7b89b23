/*
 * Backs the splash screen by deciding, once per instance, whether a launcher start shows the
 * custom splash. It builds SplashData from the remote SplashScreenConfig through
 * SplashScreenResolver and the PayMailManager flag. It also suspends until a minimum time since
 * construction has passed. Each dagger Lazy dependency is created only on its first get().
 */
package com.meltarix.portal.ui.splash

import android.content.Intent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.SplashScreenConfig
import com.meltarix.portal.manager.PayMailManager
import dagger.Lazy
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.delay

internal class SplashScreenRepositoryImpl(
    private val splashScreenResolver: Lazy<SplashScreenResolver>,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val payMailManager: Lazy<PayMailManager>,
) : SplashScreenRepository {

    @Volatile
    private var customSplashEnabled = true

    /**
     * Taken at construction, so awaitMinimumElapsedTime measures from this repository's creation,
     * not from the start of the wait.
     */
    private val startTime = TimeSource.Monotonic.markNow()

    override fun shouldShowCustomSplash(intent: Intent): Boolean {
        val isMainLaunch = Intent.ACTION_MAIN == intent.action
        val isLauncher = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        // Any non-launcher intent returns false and leaves the flag set, so a later launcher start
        // can still show the splash.
        val shouldShow = isMainLaunch && isLauncher && customSplashEnabled

        if (shouldShow) {
            // Only show the custom splash once.
            disableCustomSplash()
        }
        return shouldShow
    }

    override suspend fun getLocalizedConfig(): SplashData {
        val remoteConfigsRepository = remoteConfigsRepository.get()
        val splashConfig = remoteConfigsRepository.getAppConfig(SplashScreenConfig::class)
        val minimumDisplayDuration = splashScreenResolver.get().getMinimumDisplayDuration(splashConfig)
        val greeting = splashScreenResolver.get().getGreeting(splashConfig)
        val hasGreeting = splashScreenResolver.get().getAreGreetingsEnabled(splashConfig)
        val isPremium = payMailManager.get().isPayMailCustomer

        return SplashData(
            minimumDurationMs = minimumDisplayDuration,
            greeting = greeting,
            areGreetingsEnabled = hasGreeting,
            isPremium = isPremium,
        )
    }

    override fun disableCustomSplash() {
        customSplashEnabled = false
    }

    override suspend fun awaitMinimumElapsedTime(duration: Duration) {
        // With 2 s requested and 1.5 s elapsed, this delays 500 ms; at 2.5 s elapsed the result is
        // negative and the call returns at once.
        val remainingTime = duration - startTime.elapsedNow()
        if (remainingTime > Duration.ZERO) {
            delay(remainingTime)
        }
    }
}
