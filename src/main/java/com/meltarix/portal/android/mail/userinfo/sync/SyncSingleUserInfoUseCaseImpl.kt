/*
 * Syncs user infos for a single account by wrapping its id in a one-element list for the
 * repository's batch sync.
 */
package com.meltarix.portal.android.mail.userinfo.sync

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository

internal class SyncSingleUserInfoUseCaseImpl(private val userInfoRepository: UserInfoRepository) :
    SyncSingleUserInfoUseCase {
    override suspend fun invoke(accountId: AccountId) {
        userInfoRepository.syncUserInfos(listOf(accountId))
    }
}
