/*
 * Contract for one account's alert center calls: fetch meta info, fetch the alert list and send
 * state changes. Each call suspends and returns the Retrofit response with its status.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network

import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import okhttp3.ResponseBody
import retrofit2.Response

interface AlertCenterNetworkCommunicator {
    suspend fun getMetaInfo(): Response<AlertMetaInfoResponse>
    suspend fun getAlertItems(): Response<AlertItemsResponse>
    suspend fun updateAlertItems(updateAlertStateRequest: UpdateAlertStateRequest): Response<ResponseBody>
}
