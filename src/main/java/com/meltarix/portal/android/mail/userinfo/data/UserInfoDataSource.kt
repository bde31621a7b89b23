/*
 * Declares storage for user info kept per account, read as a live flow or once, and written by set
 * or remove.
 */
package com.meltarix.portal.android.mail.userinfo.data

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserInfoDataSource {

    fun getFlow(accountId: AccountId): Flow<UserInfo?>

    suspend fun get(accountId: AccountId): UserInfo?

    suspend fun set(accountId: AccountId, userInfo: UserInfo)

    suspend fun remove(accountId: AccountId)
}
