package com.meltarix.portal.android.mail.alertcenter.repository

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterUnreadCountDao
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterUnreadCountEntity
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The alert center's server data: alert items and meta info from the server, and the unread counters
 * of the accounts as the last meta info reported them (kept in the database).
 */
class AlertCenterDataRepositoryImpl(
    private val alertCenterUnreadCountDao: AlertCenterUnreadCountDao,
    private val alertCenterCommunicator: AlertCenterCommunicator,
) {

    fun getUnreadCountFlow(accountIds: List<AccountId>): Flow<List<AccountUuidUnreadCountPair>> =
        alertCenterUnreadCountDao.getUnreadCountsFlow(accountIds.map { it.uuid }).map { counts ->
            counts.map { AccountUuidUnreadCountPair(it.accountUuid, it.unreadCount) }
        }

    /**
     * Asks the server for the account's meta info and stores its unread counter. A failed request keeps
     * the stored counter.
     */
    suspend fun renewUnreadCounter(account: AccountId) {
        val response = getMetaInfo(account)
        val metaInfo = response.body()
        if (response.isSuccessful && metaInfo != null) {
            alertCenterUnreadCountDao.insert(AlertCenterUnreadCountEntity(account.uuid, metaInfo.unreadCounter))
        }
    }

    suspend fun getMetaInfo(account: AccountId): Response<AlertMetaInfoResponse> =
        alertCenterCommunicator.getMetaInfo(account)

    suspend fun getAlertItems(account: AccountId): Response<AlertItemsResponse> =
        alertCenterCommunicator.getAlertItems(account)

    suspend fun updateAlertItems(
        account: AccountId,
        updateAlertStateRequest: UpdateAlertStateRequest
    ): Response<ResponseBody> = alertCenterCommunicator.updateAlertItems(account, updateAlertStateRequest)
}
