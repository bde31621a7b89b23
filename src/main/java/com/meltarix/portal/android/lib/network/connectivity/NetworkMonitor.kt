/*
 * Turns connectivity client callbacks into one shared online/offline StateFlow. Collection first
 * emits the client's current internet state, then true or false as the network becomes available
 * or is lost.
 */
package com.meltarix.portal.android.lib.network.connectivity

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.network.connectivity.di.ConnectivityScope
import com.meltarix.portal.android.lib.network.connectivity.wrappers.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@ConnectivityScope
class NetworkMonitor(
    private val client: ConnectivityClient,
    @CoroutineScopeQualifier(scope = Scope.IO) ioScope: CoroutineScope
) {

    /**
     * Sharing starts in the IO scope when the first subscriber arrives and never stops afterwards;
     * readers see false until the first emission.
     */
    val isOnline: StateFlow<Boolean> = callbackFlow {
        // Seeds the flow with the present state so that subscribers do not wait for the next
        // callback.
        trySend(client.current().hasInternet)

        client.register(object : ConnectivityClient.Callback {
            override fun onAvailable() {
                trySend(true)
            }

            override fun onLost() {
                trySend(false)
            }

        }).run {
            // Suspends for as long as the flow is collected so the callback keeps delivering
            // values; the block runs when collection ends.
            awaitClose { close() }
        }
    }.stateIn(ioScope, SharingStarted.Lazily, false)

}
