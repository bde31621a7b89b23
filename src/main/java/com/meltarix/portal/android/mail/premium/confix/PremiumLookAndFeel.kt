/*
 * Reads from the remote theme config whether the premium look and feel is enabled for an account,
 * logging and returning false when the read fails.
 */
package com.meltarix.portal.android.mail.premium.confix

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.ThemeConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import timber.log.Timber

suspend fun RemoteConfigsRepository.isPremiumLookAndFeelEnabled(accountUuid: String): Boolean {
    // Timeouts count as failures, any other cancellation is propagated
    val result = try {
        Result.success(getUserConfig(accountUuid, ThemeConfig::class).isPremiumLookAndFeelEnabled)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    result.onFailure {
        Timber.tag("ThemeConfig").w(it, "Unable to read ThemeConfig")
    }

    return result.getOrDefault(false)
}
