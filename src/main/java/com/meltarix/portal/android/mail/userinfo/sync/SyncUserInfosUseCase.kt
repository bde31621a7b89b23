package com.meltarix.portal.android.mail.userinfo.sync

/**
 * Sync the userinfos for all accounts.
 */
interface SyncUserInfosUseCase {
    /**
     * Suspends until the sync for every account known at call time has finished.
     */
    suspend operator fun invoke()
}
