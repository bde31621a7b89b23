/*
 * Decides whether interactive email applies to an account and a trusted partner. It merges
 * per-user remote configuration with local debug overrides, and the overrides count only when the
 * app-level debug settings are enabled.
 */
package com.meltarix.portal.interactive_email.repository

import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.DebugSettingsConfig
import com.meltarix.portal.android.remoteconfig.models.InteractiveEmailConfig

import dagger.Lazy
import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Lazy delays creating the remote config repository until the first call.
 */
class IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl @Inject constructor(
    private val interactiveEmailDebugFeatureFlagManager: InteractiveEmailDebugFeatureFlagManager,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>
) : IsInteractiveEmailEnabledForTrustedPartnerUseCase {
    /**
     * runBlocking makes the call synchronous: the caller's thread waits until every read below
     * finishes, including the first value from both debug flows.
     */
    override fun invoke(accountUid: String, trustedPartnerId: String): Boolean = runBlocking {
        val debugSettingsConfig = remoteConfigsRepository.get()
            .getAppConfig(DebugSettingsConfig::class).isEnabled
        val interactiveEmailConfig = remoteConfigsRepository.get()
            .getUserConfig(accountUid, InteractiveEmailConfig::class)
        // first() takes only the current value. If the flow completes without emitting, it throws.
        val debugIeTurnedOn =
            interactiveEmailDebugFeatureFlagManager.debugInteractiveEmailEnabledFlow.first()
        val debugIeTrustedPartnersUuids =
            interactiveEmailDebugFeatureFlagManager.debugTrustedPartnerUuidsFlow.first()
        // With debug settings on, either the debug flag or the remote flag enables the feature.
        // Otherwise only the remote flag counts, and the debug values read above are ignored.
        val isInteractiveEmailTurnedOnBasedOnDebugFlag =
            if (debugSettingsConfig) {
                debugIeTurnedOn || interactiveEmailConfig.isInteractiveEmailEnabled
            } else {
                interactiveEmailConfig.isInteractiveEmailEnabled
            }
        // Example: debug settings on, debug UUIDs [a], remote [b, a] gives {a, b}. The set removes
        // the duplicate.
        val matchingTrustedPartnerUuids =
            if (debugSettingsConfig) {
                debugIeTrustedPartnersUuids + interactiveEmailConfig.trustedPartnerUuids
            } else {
                interactiveEmailConfig.trustedPartnerUuids
            }.toSet()
        // Both conditions must hold. An enabled feature with an unlisted partner gives false, and
        // so does a listed partner with the feature off.
        isInteractiveEmailTurnedOnBasedOnDebugFlag &&
            matchingTrustedPartnerUuids.contains(trustedPartnerId)
    }
}
