/*
 * Supplies an account's user info, either as a repository Flow or as a blocking first or last
 * name. A blocking lookup checks a per-account cache first. On a miss, it runs the suspending
 * repository call in runBlocking and caches any non-null result. The repository is resolved
 * through dagger.Lazy only on first use.
 */
package com.meltarix.portal.android.mail.userinfo

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository
import dagger.Lazy
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow

class UserInfoProvider(private val userInfoRepository: Lazy<UserInfoRepository>) {

    // Caches loaded user info per account to avoid repeated blocking repository lookups
    private val userInfoCache: ConcurrentHashMap<AccountId, UserInfo> = ConcurrentHashMap()

    fun getUserInfoFlow(accountId: AccountId): Flow<UserInfo?> {
        return userInfoRepository.get().getUserInfoFlow(accountId)
    }

    fun getFirstNameBlocking(account: AccountInterfaceJava): String = getUserInfoBlocking(account)?.firstName ?: ""

    fun getLastNameBlocking(account: AccountInterfaceJava): String = getUserInfoBlocking(account)?.lastName ?: ""

    private fun getUserInfoBlocking(account: AccountInterfaceJava): UserInfo? {
        val accountId = getAccountId(account)

        // A null result is never cached, so an account without info is queried again on each call.
        // A cached entry stays as loaded.
        return userInfoCache[accountId]
            ?: runBlocking { userInfoRepository.get().getUserInfo(accountId) }?.also {
                userInfoCache[accountId] = it
            }
    }

    private fun getAccountId(account: AccountInterfaceJava): AccountId =
        AccountId(Objects.requireNonNull(account.uuid), account.id)
}
