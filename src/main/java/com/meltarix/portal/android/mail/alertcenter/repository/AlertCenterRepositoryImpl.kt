package com.meltarix.portal.android.mail.alertcenter.repository

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.config.AlertCenterFixedConfig
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * Joins the server's alerts and counters ([AlertCenterDataRepositoryImpl]) with the local app update
 * alert ([AlertCenterUpdatesRepositoryImpl]) and the feature switches ([AlertCenterFixedConfig]).
 */
class AlertCenterRepositoryImpl(
    private val alertCenterDataRepository: AlertCenterDataRepositoryImpl,
    private val alertCenterUpdatesRepository: AlertCenterUpdatesRepositoryImpl,
    private val alertCenterFixedConfig: AlertCenterFixedConfig,
) : AlertCenterRepository {

    override fun isAlertCenterFeatureEnabledFlow(accountId: AccountId): Flow<Boolean> =
        alertCenterFixedConfig.isAlertCenterFeatureEnabledFlow(accountId)

    /**
     * The server's unread counters, each plus one while the app update alert is unread.
     */
    override fun getUnreadCountFlow(accountIds: List<AccountId>): Flow<List<AccountUuidUnreadCountPair>> =
        combine(
            alertCenterDataRepository.getUnreadCountFlow(accountIds),
            alertCenterUpdatesRepository.getUnreadUpdateAlertCountFlow(),
        ) { counts, updateAlertCount ->
            counts.map { it.copy(unreadCount = it.unreadCount + updateAlertCount) }
        }

    override fun getDebugDrawerAlertCenterFeatureEnabledFlow(): Flow<Boolean> =
        alertCenterFixedConfig.getDebugDrawerAlertCenterFeatureEnabledFlow()

    /**
     * Renews the counters of the accounts that have the alert center; a failing account keeps its
     * stored counter and doesn't stop the others.
     */
    override suspend fun renewAlertCenterUnreadCounters(accounts: List<AccountId>) {
        accounts.filter { alertCenterFixedConfig.isAlertCenterFeatureEnabled(it) }.forEach { account ->
            try {
                alertCenterDataRepository.renewUnreadCounter(account)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Alert center unread counter not renewed")
            }
        }
    }

    override suspend fun isFakeHeaderEnabled(): Boolean = alertCenterFixedConfig.isFakeHeaderEnabled()

    override suspend fun setFakeHeaderEnabled(isEnabled: Boolean) = alertCenterFixedConfig.setFakeHeaderEnabled(isEnabled)

    override suspend fun setDebugDrawerAlertCenterFeatureEnabled(checked: Boolean) =
        alertCenterFixedConfig.setDebugDrawerAlertCenterFeatureEnabled(checked)

    /**
     * The app update alert's state stays on the device; every other alert's state goes to the server.
     */
    override suspend fun updateAlertItems(
        account: AccountId,
        updateAlertStateRequest: UpdateAlertStateRequest
    ): Response<ResponseBody> =
        if (alertCenterUpdatesRepository.isUpdateAlert(updateAlertStateRequest)) {
            alertCenterUpdatesRepository.updateAlertState(updateAlertStateRequest)
            Response.success("".toResponseBody())
        } else {
            alertCenterDataRepository.updateAlertItems(account, updateAlertStateRequest)
        }

    override suspend fun getMetaInfo(account: AccountId): Response<AlertMetaInfoResponse> =
        alertCenterDataRepository.getMetaInfo(account)

    override suspend fun getAlertItems(account: AccountId): Response<AlertItemsResponse> =
        alertCenterDataRepository.getAlertItems(account)

    /**
     * The account's alerts for the screen: the app update alert (when an update is available) and the
     * server's alerts. Failures come as [AlertCenterResponseError] where their kind is known.
     */
    override suspend fun getAlertItemsResult(account: AccountId): Result<List<AlertItemDto>> {
        if (!alertCenterFixedConfig.isAlertCenterFeatureEnabled(account)) {
            return Result.failure(AlertCenterResponseError.FeatureUnavailable())
        }
        return try {
            val response = alertCenterDataRepository.getAlertItems(account)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                alertCenterUpdatesRepository.refreshUpdateAlert()
                Result.success(listOfNotNull(alertCenterUpdatesRepository.getUpdateAlertItem()) + body.content)
            } else {
                Result.failure(AlertCenterResponseError.ServerError { getAlertItemsResult(account) })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Result.failure(AlertCenterResponseError.NetworkConnection())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
