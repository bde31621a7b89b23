/*
 * Fetches the content URL for a given account on an injected IO coroutine context. Each call first
 * looks up the network communicator for that account, then sends the request through it. The raw
 * Retrofit response is returned without any checks on its status.
 */
package com.meltarix.portal.android.mail.uppnative.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentRequestDto
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResponseDto

import java.io.IOException

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import retrofit2.Response

/**
 * Properly dispatch all network traffic.
 * Prepares network communication and finds other layers responsible to handle the responses.
 */
class UppNativeCommunicator(
    private val uppNativeNetworkCommunicatorProvider: UppNativeNetworkCommunicatorProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val coroutineContext: CoroutineContext,
) {

    /**
     * Request and IO failures from the communicator pass straight to the caller. Exceptions from
     * looking up the account's communicator also propagate unchanged.
     */
    @Throws(RequestException::class, IOException::class)
    suspend fun fetchContentUrl(
        accountId: AccountId,
        request: UppNativeContentRequestDto
    ): Response<UppNativeContentResponseDto> {
        // The whole body runs on the injected IO context, so the communicator lookup leaves the
        // caller's dispatcher as well as the request.
        return withContext(coroutineContext) {
            val uppNativeNetworkCommunicator =
                uppNativeNetworkCommunicatorProvider.getUppNativeNetworkCommunicator(accountId = accountId)
            uppNativeNetworkCommunicator.fetchContentUrl(request)
        }
    }
}
