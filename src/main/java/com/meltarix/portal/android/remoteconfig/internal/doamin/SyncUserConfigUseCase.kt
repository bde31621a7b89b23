/*
 * Syncs the user configs of one account through the repository, keyed by the account's UUID.
 */
package com.meltarix.portal.android.remoteconfig.internal.doamin

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

class SyncUserConfigUseCase(
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {

    /**
     * Returns the repository's success flag unchanged.
     */
    suspend operator fun invoke(account2: Account2): Boolean {
        return remoteConfigsRepository.syncUserConfigs(account2.accountId.uuid)
    }
}
