/*
 * Serves stored user info from a data source and fills it by fetching each account over the
 * network. Reads and removal go straight to the data source, while syncing fetches each account,
 * converts the response into a UserInfo and writes it back.
 */
package com.meltarix.portal.android.mail.userinfo.repository

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.data.UserInfoDataSource
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import com.meltarix.portal.android.mail.userinfo.network.UserInfoCommunicator
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import java.io.IOException

@UserInfoScope
class UserInfoRepositoryImpl(
    private val userInfoCommunicator: UserInfoCommunicator,
    private val dataSource: UserInfoDataSource
) : UserInfoRepository {
    override fun getUserInfoFlow(accountId: AccountId): Flow<UserInfo?> = dataSource.getFlow(accountId)
    override suspend fun getUserInfo(accountId: AccountId): UserInfo? = dataSource.get(accountId)

    /**
     * Accounts sync one after another, and a failure for one is logged inside syncUserInfo without
     * stopping the rest. An empty list does nothing.
     */
    override suspend fun syncUserInfos(accountIds: List<AccountId>) = accountIds.forEach { syncUserInfo(it) }

    override suspend fun removeUserInfo(accountId: AccountId) = dataSource.remove(accountId)

    private suspend fun syncUserInfo(accountId: AccountId) {
        try {
            val response = userInfoCommunicator.getUserInfo(accountId)
            // A non-2xx response is logged and leaves any stored value unchanged.
            if (!response.isSuccessful) {
                Timber.e("Request failed (${response.code()}): ${response.message()}")
                return
            }

            // A successful response without a body also stores nothing.
            val userInfoResponse = response.body() ?: return
            // Missing names become empty strings, so a response with only given_name "Ann" stores
            // firstName "Ann" and lastName "".
            val userInfo = UserInfo(
                firstName = userInfoResponse.firstName ?: "",
                lastName = userInfoResponse.lastName ?: ""
            )
            dataSource.set(accountId, userInfo)
        } catch (e: RequestException) {
            Timber.e(e, "RequestException while calling getUserInfo")
        } catch (e: IOException) {
            Timber.e(e, "IOException while calling getUserInfo")
        } catch (e: Exception) {
            Timber.e(e, "Exception while calling getUserInfo")
        }
    }
}
