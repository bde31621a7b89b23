/*
 * Connects the tracking2 module to the shared network layer through a single Retrofit service that
 * sends event batches. initRetrofitService builds that service from the tracking2Uri of the
 * PacExposer. It uses a copy of the injected OkHttpClient extended with a GzipRequestInterceptor,
 * so the shared client itself is left unchanged. sendEvents goes through
 * executeNetworkCallableBlocking with the tracking2 scope. Each batch is sent with the current
 * time as a BigDecimal timestamp and the access token handed to the lambda.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.tracking2.Tracking2NetworkCommunicator
import com.meltarix.portal.android.mail.tracking2.internal.mapper.toBigDecimalTimestamp
import com.meltarix.portal.android.mail.tracking2.internal.model.AppEventBatchRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.network.GzipRequestInterceptor
import com.meltarix.portal.android.mail.tracking2.internal.sender.Tracking2RestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

@SuppressWarnings("ReturnCount")
class Tracking2Communicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
    private val timeRetriever: TimeRetriever
) : ModuleNetworkCommunicator(networkCommunicator), Tracking2NetworkCommunicator {
    /**
     * Null until initRetrofitService succeeds; sendEvents throws ServiceNotInitializedException
     * while it is null.
     */
    private var tracking2Service: Tracking2RestInterface? = null
    private val tracking2OAuthScope =
        OAuthScopeProvider.ByHint { it.pacExposer.tracking2AtHint }

    /**
     * Checks whether a Rest interface is available.
     *
     * @param retrofitInterfaceType the class of the retrofit interface
     * @return true if retrofit interface is available
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance on null is false, so this is true only after the service is built and the
        // given type matches it.
        return (retrofitInterfaceType.isInstance(tracking2Service))
    }

    /**
     * Creates a new instance of the retrofit interface type.
     *
     * @param retrofitInterfaceType The class of the retrofit interface
     * @param pacExposer to get the correct url from
     */
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // This check runs before the type check, so a missing tracking2Uri throws RequestException
        // even for an unsupported interface type.
        if (pacExposer.tracking2Uri == null) {
            throw RequestException("PACs does not contain a tracking2Uri, can not initRetrofitService")
        }

        when {
            retrofitInterfaceType.isAssignableFrom(Tracking2RestInterface::class.java) -> {
                // newBuilder copies the shared client's settings; the gzip interceptor is added
                // only to this service's client.
                tracking2Service = RetrofitServiceBuilder(
                    applicationContext,
                    pacExposer.tracking2Uri!!
                )
                    .setOkHttpClient(okHttpClient.newBuilder().addInterceptor(GzipRequestInterceptor()).build())
                    .build(Tracking2RestInterface::class.java)
            }
            else -> throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    /**
     * Runs through the blocking executor, so the caller waits for the Response. The timestamp is
     * read inside the lambda when the call is made, not when the batch was built.
     */
    override fun sendEvents(
        mailBody: AppEventBatchRepresentationV1
    ): Response<ResponseBody> {
        return this.executeNetworkCallableBlocking(
            { accessToken: String ->
                tracking2Service?.sendEvents(
                    mailBody,
                    timeRetriever.currentTimeMillis.toBigDecimalTimestamp(),
                    accessToken
                ) ?: throw ServiceNotInitializedException(Tracking2RestInterface::class.java)
            },
            Tracking2RestInterface::class.java,
            tracking2OAuthScope
        )
    }
}
