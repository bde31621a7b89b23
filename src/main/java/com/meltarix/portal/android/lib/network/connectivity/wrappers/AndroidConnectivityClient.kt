/*
 * Adapts ConnectivityManager to ConnectivityClient: register reports changes for networks matching
 * the factory's request, while current checks only the active network.
 */
package com.meltarix.portal.android.lib.network.connectivity.wrappers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.io.Closeable

internal class AndroidConnectivityClient(
    private val cm: ConnectivityManager,
    private val networkRequestFactory: InternetNetworkRequestFactory
) : ConnectivityClient {

    override fun register(callback: ConnectivityClient.Callback): Closeable {
        // Each registration tracks its own networks, so onLost fires only once all are gone; e.g.
        // A and B up, losing A reports nothing, losing B reports onLost.
        val activeNets = mutableSetOf<Network>()

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeNets.add(network)
                // Fires for every new network, even if one is already up.
                callback.onAvailable()
            }

            override fun onLost(network: Network) {
                activeNets.remove(network)
                if (activeNets.isEmpty()) {
                    callback.onLost()
                }
            }
        }

        cm.registerNetworkCallback(networkRequestFactory.create(), networkCallback)
        return Closeable { cm.unregisterNetworkCallback(networkCallback) }
    }

    override fun current(): NetStatus {
        // No active network or no capabilities means no internet.
        val activeNet = cm.activeNetwork ?: return NetStatus(false)
        val caps = cm.getNetworkCapabilities(activeNet) ?: return NetStatus(false)
        return NetStatus(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }
}
