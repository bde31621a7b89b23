package com.meltarix.portal.android.mail.userinfo.sync

import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Sync the userinfos for a [AccountId].
 */
interface SyncSingleUserInfoUseCase {
    /**
     * Suspends until the sync for this single account has finished.
     */
    suspend operator fun invoke(accountId: AccountId)
}
