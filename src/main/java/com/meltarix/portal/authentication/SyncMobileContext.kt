/*
 * Forces every network communicator to request its PAC again, all at once, and reports whether all
 * of them succeeded.
 */
package com.meltarix.portal.authentication

import com.meltarix.portal.authentication.di.AuthenticationScope
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

@AuthenticationScope
class SyncMobileContext(private val networkCommunicatorProvider: NetworkCommunicatorProvider) {

    // Requests PACs from all communicators in parallel; true only if every request succeeded
    suspend fun invoke(): Boolean {
        return coroutineScope {
            // coroutineScope waits for every async child to finish. An empty list yields true,
            // because all over no elements is true.
            networkCommunicatorProvider.getAll().map { communicator ->
                async { forceRequestPacs(communicator) }
            }.awaitAll().all { it }
        }
    }

    /**
     * runCatching turns any Throwable, cancellation included, into false instead of rethrowing it,
     * so one failing communicator does not cancel the other requests.
     */
    private suspend fun forceRequestPacs(communicator: NetworkCommunicator) =
        runCatching { communicator.forceRequestPAC() }.isSuccess
}
