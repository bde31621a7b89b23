/*
 * Sends a batch of tracking events and returns the raw HTTP response, running the work on a
 * background dispatcher that defaults to IO. With an account UUID, the batch goes through that
 * account's communicator from the module adapter. Without one, a Retrofit interface is built
 * against the adapter's base URL, and the batch is sent synchronously with the current time as a
 * timestamp.
 */
package com.meltarix.portal.android.mail.tracking2.internal.network

import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.lib.RequestException
import retrofit2.converter.jackson.JacksonConverterFactory
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.internal.mapper.toBigDecimalTimestamp
import com.meltarix.portal.android.mail.tracking2.internal.model.AppEventBatchRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.sender.Tracking2RestInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

internal class Network(
    internal val tracking2Adapter: Tracking2ModuleAdapter,
    internal val timeProvider: TimeProvider,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Throws RequestException when an account UUID is given but no communicator or response comes
     * back; the anonymous path returns whatever response execute() yields, including non-2xx ones.
     */
    @Suppress("MagicNumber")
    @Throws(RequestException::class)
    suspend fun send(accountUuid: String?, trackingEventBatch: AppEventBatchRepresentationV1): Response<ResponseBody> {
        return withContext(backgroundDispatcher) {
            val response = if (accountUuid != null) {
                // A missing communicator or a missing response both mean the account is unknown
                tracking2Adapter.getTracking2Communicator(accountUuid)?.sendEvents(trackingEventBatch)
                    ?: throw RequestException("Account for accountUuid $accountUuid could not be found")
            } else {
                // A fresh OkHttp client and Retrofit instance are built for each anonymous send,
                // and execute() blocks, which is why this runs inside withContext.
                createTracking2Interface(tracking2Adapter.getTracking2BaseUrl())
                    .sendEvents(trackingEventBatch, timeProvider.currentTimeMillis.toBigDecimalTimestamp())
                    .execute()
            }
            // A null accountUuid is logged as the text "null".
            Timber.d("Tracking2: Sent tracking batch for account $accountUuid with ${trackingEventBatch.contents.size} events.")
            response
        }
    }

    companion object {

        /**
         * Retrofit rejects a baseUrl whose path does not end in '/', so the adapter's URL must
         * keep that form; bodies are serialized by a default Jackson ObjectMapper.
         */
        internal fun createTracking2Interface(baseUrl: String): Tracking2RestInterface {
            val client = OkHttpClient.Builder()
                .addInterceptor(GzipRequestInterceptor())
                .build()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JacksonConverterFactory.create(ObjectMapper()))
                .client(client)
                .build()
                .create(Tracking2RestInterface::class.java)
        }
    }
}
