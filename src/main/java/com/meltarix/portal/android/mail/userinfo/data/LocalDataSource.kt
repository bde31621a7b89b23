/*
 * Stores user info for each account in one DataStore file that holds a map keyed by the account's
 * uuid. getFlow streams the whole map and picks out one account's entry, and get takes the first
 * snapshot of that stream. set and remove each rewrite the map through updateData.
 */
package com.meltarix.portal.android.mail.userinfo.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@UserInfoScope
internal class LocalDataSource(
    private val serializer: AccountUserInfoMapSerializer,
    appContext: Context
) : UserInfoDataSource {
    private val dataStore: DataStore<AccountUserInfoMap> =
        DataStoreFactory.create(
            serializer = serializer,
            produceFile = { appContext.dataStoreFile(USER_INFO_FILE_NAME) }
        )

    /**
     * Emits null while the account has no entry, and emits again whenever the stored map changes,
     * including changes to other accounts.
     */
    override fun getFlow(accountId: AccountId): Flow<UserInfo?> {
        return dataStore.data.map { it.userInfos[accountId.uuid] }
    }

    override suspend fun get(accountId: AccountId): UserInfo? {
        return dataStore.data.first().userInfos[accountId.uuid]
    }

    override suspend fun set(accountId: AccountId, userInfo: UserInfo) {
        // Adding the pair replaces any existing entry for the same uuid.
        dataStore.updateData { it.copy(it.userInfos + (accountId.uuid to userInfo)) }
    }

    override suspend fun remove(accountId: AccountId) {
        // If the uuid is absent, the map stays the same but the update still runs.
        dataStore.updateData { it.copy(it.userInfos - accountId.uuid) }
    }

    companion object {
        private const val USER_INFO_FILE_NAME = "user_info.json"
    }
}
