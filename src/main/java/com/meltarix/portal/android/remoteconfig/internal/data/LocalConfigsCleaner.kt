/*
 * Implements the account clean-up hook by removing, from the remote configs repository, the user
 * configs stored under the account's uuid.
 */
package com.meltarix.portal.android.remoteconfig.internal.data

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

class LocalConfigsCleaner(
    private val remoteConfigsRepository: RemoteConfigsRepository,
) : CleanAccountData {
    override suspend fun invoke(accountId: AccountId) {
        remoteConfigsRepository.removeUserConfigs(accountId.uuid)
    }
}
