/*
 * Account-scoped front for the alert center calls: each method asks the provider for that
 * account's network communicator and hands the call straight to it, returning the Retrofit
 * response unchanged. No state is kept here. Communicators are cached per account in the provider,
 * so repeated calls for one account reuse the same communicator.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import okhttp3.ResponseBody
import retrofit2.Response

class AlertCenterCommunicator (private val alertCenterNetworkCommunicatorProvider: AlertCenterNetworkCommunicatorProvider) {

    suspend fun getMetaInfo(account: AccountId): Response<AlertMetaInfoResponse> {
        val alertCenterNetworkCommunicator = alertCenterNetworkCommunicatorProvider.getAlertCenterNetworkCommunicator(account)
        return alertCenterNetworkCommunicator.getMetaInfo()
    }

    suspend fun getAlertItems(account: AccountId): Response<AlertItemsResponse> {
        val alertCenterNetworkCommunicator = alertCenterNetworkCommunicatorProvider.getAlertCenterNetworkCommunicator(account)
        return alertCenterNetworkCommunicator.getAlertItems()
    }

    /**
     * The request is forwarded as given, and only a raw body comes back, so the outcome is read
     * from the response status.
     */
    suspend fun updateAlertItems(account: AccountId, updateAlertStateRequest: UpdateAlertStateRequest): Response<ResponseBody> {
        val alertCenterNetworkCommunicator = alertCenterNetworkCommunicatorProvider.getAlertCenterNetworkCommunicator(account)
        return alertCenterNetworkCommunicator.updateAlertItems(updateAlertStateRequest)
    }
}
