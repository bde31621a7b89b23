package com.meltarix.portal.android.mail.alertcenter.repository

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Repository for alert center data.
 */
interface AlertCenterRepository {

    // Local

    fun isAlertCenterFeatureEnabledFlow(accountId: AccountId): Flow<Boolean>

    fun getUnreadCountFlow(accountIds: List<AccountId>): Flow<List<AccountUuidUnreadCountPair>>

    fun getDebugDrawerAlertCenterFeatureEnabledFlow(): Flow<Boolean>

    suspend fun renewAlertCenterUnreadCounters(accounts: List<AccountId>)

    suspend fun isFakeHeaderEnabled(): Boolean

    suspend fun setFakeHeaderEnabled(isEnabled: Boolean)

    suspend fun setDebugDrawerAlertCenterFeatureEnabled(checked: Boolean)

    // Network

    suspend fun updateAlertItems(
        account: AccountId,
        updateAlertStateRequest: UpdateAlertStateRequest
    ): Response<ResponseBody>

    suspend fun getMetaInfo(account: AccountId): Response<AlertMetaInfoResponse>

    suspend fun getAlertItems(account: AccountId): Response<AlertItemsResponse>

    suspend fun getAlertItemsResult(account: AccountId): Result<List<AlertItemDto>>
}
