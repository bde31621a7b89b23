/*
 * Syncs user infos for every account the account manager currently lists, passing all their ids to
 * the repository in one batch; an empty account list is still forwarded.
 */
package com.meltarix.portal.android.mail.userinfo.sync

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository

@UserInfoScope
internal class SyncUserInfosUseCaseImpl(
    private val accountManager: AccountManager,
    private val userInfoRepository: UserInfoRepository,
) : SyncUserInfosUseCase {

    override suspend operator fun invoke() {
        userInfoRepository.syncUserInfos(accountManager.accounts.map { it.accountId })
    }
}
