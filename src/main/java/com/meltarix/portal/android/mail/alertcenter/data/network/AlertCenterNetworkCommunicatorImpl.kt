/*
 * Alert center client for one account, built on the shared module network layer, which uses the
 * two overrides below to check and build the Retrofit service. The service is created from the PAC
 * data and kept in a field. Every request goes through executeNetworkCallable, which supplies the
 * value sent as the Authorization header. Each call throws ServiceNotInitializedException while
 * that field is still null.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import java.util.Objects
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

class AlertCenterNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator),
    AlertCenterNetworkCommunicator {

    /**
     * Scope derived from the alert center hint in the PAC data; every request below passes it to
     * executeNetworkCallable.
     */
    private val alertCenterOAuthScope =
        OAuthScopeProvider.ByHint { it.pacExposer.alertCenterAtHint }
    /**
     * Null until initRetrofitService succeeds; the three calls throw instead of sending while it
     * is null.
     */
    private var alertCenterService: AlertCenterRestInterface? = null

    /**
     * isInstance on null is false, so this reports not ready until the service has been built.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(alertCenterService)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        val uri = pacExposer.alertCenterBaseUri
        // Checked before the type test, so a missing base URI fails with RequestException even for
        // an unsupported interface type.
        if (uri == null) {
            throw RequestException("PACs does not contain a smAdi2 Adition Uri, can not initRetrofitService")
        }
        // Accepts AlertCenterRestInterface or any supertype of it, e.g. Any::class.java; any other
        // interface falls through to the exception.
        if (retrofitInterfaceType.isAssignableFrom(AlertCenterRestInterface::class.java)) {
            alertCenterService = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(pacExposer.alertCenterBaseUri)
            )
                .setOkHttpClient(okHttpClient)
                .build(AlertCenterRestInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override suspend fun getMetaInfo(): Response<AlertMetaInfoResponse> {
        // The lambda's argument is sent as the Authorization header.
        return executeNetworkCallable({  alertCenterService?.getMetaInfo(it)?: throw ServiceNotInitializedException(AlertCenterRestInterface::class.java) }, AlertCenterRestInterface::class.java , alertCenterOAuthScope)
    }

    override suspend fun getAlertItems(): Response<AlertItemsResponse> {
        return executeNetworkCallable({  alertCenterService?.getAlertItems(it)?: throw ServiceNotInitializedException(AlertCenterRestInterface::class.java) }, AlertCenterRestInterface::class.java , alertCenterOAuthScope)
    }

    override suspend fun updateAlertItems(updateAlertStateRequest: UpdateAlertStateRequest): Response<ResponseBody> {
        return executeNetworkCallable({  alertCenterService?.updateAlertItem(updateAlertStateRequest, it)?: throw ServiceNotInitializedException(AlertCenterRestInterface::class.java) }, AlertCenterRestInterface::class.java , alertCenterOAuthScope)
    }
}
