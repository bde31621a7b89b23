/*
 * Decides whether premium provisioning may open by reading the remote PremiumProvisioningConfig.
 * Only when that config is enabled does it build the activity intent, and it passes
 * blockingTimeMillis through to the activity unchanged.
 */
package com.meltarix.portal.android.mail.premium.provision

import android.content.Context
import android.content.Intent

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

internal class PremiumProvisionNavigationFactoryImpl @Inject constructor(
    private val remoteConfigsRepository: RemoteConfigsRepository
) : PremiumProvisionNavigationFactory {

    override fun createIntentBlocking(context: Context, blockingTimeMillis: Long?): Intent? {
        // Blocks the calling thread for at most 700 ms, whatever blockingTimeMillis says; a
        // timeout yields null, which the check below treats the same as a disabled config.
        val config = runBlocking {
            withTimeoutOrNull(700) {
                remoteConfigsRepository.getAppConfig(PremiumProvisioningConfig::class)
            }
        }

        return if (config?.isEnabled == true) {
            PremiumProvisionActivity.newInstance(context, blockingTimeMillis)
        } else {
            Timber.w("PremiumProvisioningConfig is not enabled or timed out, returning null intent")
            null
        }
    }

    override suspend fun createIntent(context: Context, blockingTimeMillis: Long?): Intent? {
        // Suspends with no timeout until the repository answers, and any exception it throws
        // propagates to the caller.
        val config = remoteConfigsRepository.getAppConfig(PremiumProvisioningConfig::class)

        return if (config.isEnabled)
            PremiumProvisionActivity.newInstance(context, blockingTimeMillis)
        else {
            Timber.w("PremiumProvisioningConfig is not enabled, returning null intent")
            null
        }
    }
}
