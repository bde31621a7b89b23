/*
 * Answers connection questions about the device's active network through the system
 * ConnectivityManager. Some checks read NetworkCapabilities of activeNetwork, others read the
 * deprecated NetworkInfo, which is why deprecation warnings are suppressed. Each method falls back
 * to false, null, 0 or "unknown" when there is no active network.
 */
package com.meltarix.portal.android.mail.operationqueue.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@Suppress("deprecation")
class ConnectivityManagerWrapper(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnectedToInternet(): Boolean {
        // Missing capabilities means not connected; any one listed transport is enough to return
        // true.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun hasMobileInternet(): Boolean {
        return connectivityManager.isActiveNetworkMetered
    }

    /**
     * This is always the inverse of hasMobileInternet, since both read only the metered flag, not
     * the transport.
     */
    fun hasWifi(): Boolean {
        return !connectivityManager.isActiveNetworkMetered
    }

    /**
     * False when there is no active network.
     */
    fun isRoaming(): Boolean {
        return connectivityManager.activeNetworkInfo?.isRoaming ?: false
    }

    fun getActiveNetworkSubtypeName(): String? {
        return connectivityManager.activeNetworkInfo?.subtypeName
    }

    fun getActiveNetworkTypeName() = connectivityManager.activeNetworkInfo?.typeName ?: "unknown"

    fun getActiveNetworkType(): Int {
        // Returns the subtype code, or 0 without an active network.
        return connectivityManager.activeNetworkInfo?.subtype ?: 0
    }

    fun getNetworkType(): String {
        // No active network gives "unknown" but missing capabilities give "No Connection"; Wi-Fi
        // is tested first, so a network with both transports reports "wifi".
        val activeNetwork = connectivityManager.activeNetwork ?: return "unknown"
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "No Connection"
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "sim"
            else -> "unknown"
        }
    }
}
