/*
 * Decides whether the premium look and feel applies to the current account. It takes the
 * last-entered account UUID unless that is the "missingAccountUuid" placeholder, and otherwise
 * uses the default account's UUID. With no UUID at all it returns false; with one, it asks the
 * remote-config repository.
 */
package com.meltarix.portal.premium

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.Lazy

class PremiumFeatureToggleAdapterImpl(
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val preferences: Preferences
) : PremiumFeatureToggleAdapter {

    override suspend fun isPremiumLookAndFeelEnabled(): Boolean {
        val accountUuid = run {
            // The placeholder string counts as no account, so it falls through to the default
            // account rather than being sent to remote config.
            val lastEnteredUuid = preferences.lastEnteredAccountUuid.takeIf { it != "missingAccountUuid" }

            lastEnteredUuid ?: preferences.defaultAccount?.uuid
        } ?: return false

        // The repository is behind Lazy, so it is only obtained once an account UUID has been
        // found.
        return remoteConfigsRepository.get().isPremiumLookAndFeelEnabled(accountUuid)
    }
}
