/*
 * Starts the app-config sync and one user-config sync per account at the same time. It reports
 * true only when every sync returns true.
 */
package com.meltarix.portal.android.remoteconfig.internal.doamin

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

class SyncAllConfigurationsUseCaseImpl(
    private val accountManager: AccountManager,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : SyncAllConfigurationsUseCase {

    /**
     * supervisorScope keeps one failed child from cancelling its siblings, but awaitAll still
     * rethrows the first exception out of invoke.
     */
    override suspend fun invoke(): Boolean = supervisorScope {
        listOf(
            async {
                remoteConfigsRepository.syncAppConfigs()
            },
        ).plus(
            accountManager.accounts.map { account2 ->
                async {
                    remoteConfigsRepository.syncUserConfigs(account2.accountId.uuid)
                }
            },
        ).awaitAll().all { it }
    }

}
