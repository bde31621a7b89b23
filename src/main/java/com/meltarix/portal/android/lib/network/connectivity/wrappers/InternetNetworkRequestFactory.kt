/*
 * Builds NetworkRequests from a list of capabilities; with no arguments it requests internet
 * capability, and explicit arguments replace that default.
 */
package com.meltarix.portal.android.lib.network.connectivity.wrappers

import android.net.NetworkCapabilities
import android.net.NetworkRequest

public class InternetNetworkRequestFactory {
    public fun create(
        vararg capabilities: Int = intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    ): NetworkRequest {
        val builder = NetworkRequest.Builder()
        capabilities.forEach { c -> builder.addCapability(c) }
        return builder.build()
    }
}
