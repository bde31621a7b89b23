/*
 * Decides whether the mobile bundle feature is available. A remote feature flag gates it, and when
 * the flag is on, each account's entry-point info is checked concurrently. The result is true as
 * soon as any account reports display.
 */
package com.meltarix.portal.ui.mobilebundle

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.GeneralFeatureFlags
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

class HasMobileBundleCapabilityUseCase(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val entryPointManager: EntryPointManager,
    private val accountManager: AccountManager,
) {
    suspend operator fun invoke(): Boolean {
        val showMobileBundleTab = remoteConfigsRepository.getAppConfig(GeneralFeatureFlags::class).showMobileBundleTab

        // A disabled flag returns false without querying any account.
        if (!showMobileBundleTab) {
            return false
        }

        // Query every account in parallel; the capability exists if any account displays the entry point
        return coroutineScope {
            // With no accounts, awaitAll yields an empty list and any returns false.
            accountManager.accounts
                .map { account ->
                    async {
                        // Only the first emitted value is read; an empty flow or a null display
                        // counts as false.
                        entryPointManager.infoForEntryPoint(
                            EntryPoint.MAIL_MOBILE_BUNDLE,
                            account.accountId.uuid,
                        ).firstOrNull()?.display ?: false
                    }
                }
                .awaitAll()
                .any { it }
        }
    }
}
