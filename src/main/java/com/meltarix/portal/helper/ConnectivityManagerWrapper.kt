/*
 * Wraps the system ConnectivityManager to answer simple questions about the active network,
 * falling back to false, "unknown" or 0 when there is no active network info.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.net.ConnectivityManager

import dagger.Reusable

@Reusable
class ConnectivityManagerWrapper(context: Context) {
    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isConnectedToInternet: Boolean
        get() {
            // No active network counts as not connected.
            return connectivityManager.activeNetworkInfo?.isConnected ?: false
        }

    fun hasMobileInternet(): Boolean {
        return connectivityManager.isActiveNetworkMetered
    }

    /**
     * Reports true for any unmetered active network, so it is always the inverse of
     * hasMobileInternet.
     */
    fun hasWifi(): Boolean {
        return !connectivityManager.isActiveNetworkMetered
    }
    fun getActiveNetworkSubtypeName(): String? {
        return connectivityManager.activeNetworkInfo?.subtypeName
    }

    fun getActiveNetworkTypeName(): String {
        return connectivityManager.activeNetworkInfo?.typeName ?: "unknown"
    }

    fun getActiveNetworkType(): Int {
        return connectivityManager.activeNetworkInfo?.subtype ?: 0
    }
}
