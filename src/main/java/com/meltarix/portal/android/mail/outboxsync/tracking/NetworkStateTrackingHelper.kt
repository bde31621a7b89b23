/*
 * Reads the active network's capabilities from ConnectivityManager and reduces them to a label of
 * the form transport_validation, such as "wifi_validated", or "noconnection" when no capabilities
 * are returned.
 */
package com.meltarix.portal.android.mail.outboxsync.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Helper for describing the current network state.
 */
class NetworkStateTrackingHelper(context: Context) {

    /**
     * The service is looked up once in the constructor, and each label call reuses it.
     */
    private val connectivityManager: ConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns a label of the active network's transport type and validation state,
     * or "noconnection" if there is no active network.
     */
    internal fun getNetworkConnectionLabel(): String {
        val activeNetwork = connectivityManager.activeNetwork
        // If activeNetwork is null, no capabilities come back, which leads to "noconnection".
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        return if (networkCapabilities != null) {
            // Checks run in order, and the first match wins. A network reporting both wifi and VPN
            // transports is labelled "wifi", not "vpn".
            val connectionType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                else -> "unknown"
            }

            // NET_CAPABILITY_VALIDATED decides the second part. For example, wifi without
            // validation gives "wifi_notvalidated".
            val connectionValidation = if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                "validated"
            } else {
                "notvalidated"
            }

            "${connectionType}_${connectionValidation}"
        } else {
            "noconnection"
        }
    }
}
