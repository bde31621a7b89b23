/*
 * Declares per-account user-info access: a stream and a one-shot read, both nullable, a batch sync
 * from a list of accounts, and removal.
 */
package com.meltarix.portal.android.mail.userinfo.repository

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserInfoRepository {
    fun getUserInfoFlow(accountId: AccountId): Flow<UserInfo?>

    suspend fun getUserInfo(accountId: AccountId): UserInfo?

    suspend fun syncUserInfos(accountIds: List<AccountId>)

    suspend fun removeUserInfo(accountId: AccountId)
}
