/*
 * Builds the Retrofit and OkHttp stack for one logger endpoint at construction, then hands
 * requests and reply formatting to a RemoteLoggerBackend. Field initializers run in order, so the
 * REST interface exists before the backend that needs it. Every request passes through the
 * user-agent interceptor first, then through the caller's interceptor if one was given. Automatic
 * retries on connection failure are turned off.
 */
package com.meltarix.portal.android.remotelogger

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

internal class RemoteLoggerRequestPerformer(private val endPointUrl: String, private val defaultUserAgent: String, private val xUiAppHeader: String, private val appVersionCode: Int, private val requestInterceptor: Interceptor?) {

    /**
     * Built during construction, so an invalid endpoint URL makes the constructor itself throw.
     */
    private val backendInterface: RemoteLoggerRestInterface = createRemoteLoggerRestInterface()
    private val backend: RemoteLoggerBackend = RemoteLoggerBackend(backendInterface, endPointUrl)

    @Throws(IOException::class)
    fun <DOCUMENT> preformRemoteLoggerRequest(document: DOCUMENT): Response<RemoteLoggerResponse> {
        return backend.preformRequest(document)
    }

    fun formatResponse(response: Response<RemoteLoggerResponse>): RemoteLoggerResult {
        return backend.formatResponse(response)
    }

    private fun createRemoteLoggerRestInterface(): RemoteLoggerRestInterface {

        // Retrofit requires a base URL that ends in "/". The converter ignores unknown JSON fields
        // when it reads a RemoteLoggerResponse.
        val retrofit = Retrofit.Builder()
            .baseUrl(appendSlashIfNecessary(endPointUrl))
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
            .client(createOkHttpClient())
            .build()

        return retrofit.create(RemoteLoggerRestInterface::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient {

        val userAgentInterceptor = UserAgentInterceptor(generateUserAgent(), xUiAppHeader)
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)

        // A dropped connection is not retried by OkHttp, so the failure reaches the caller as an
        // IOException from execute.
        clientBuilder.retryOnConnectionFailure(false)

        if (requestInterceptor != null) {
            clientBuilder.addInterceptor(requestInterceptor)
        }

        return clientBuilder.build()
    }

    /**
     * For example, ".../log" becomes ".../log/", and a URL that already ends in a slash is
     * returned unchanged.
     */
    private fun appendSlashIfNecessary(endPointUrl: String): String = if (!endPointUrl.endsWith("/")) {
        "$endPointUrl/"
    } else {
        endPointUrl
    }

    private fun generateUserAgent(): String {
        // For example, agent "Dalvik/2.1", header "app" and version 7 give "Dalvik/2.1
        // [APPNME/app;APPVS/7;APPTNME/andall]".
        return defaultUserAgent + " [APPNME/" + xUiAppHeader + ";APPVS/" + appVersionCode + ";APPTNME/andall]"
    }
}
