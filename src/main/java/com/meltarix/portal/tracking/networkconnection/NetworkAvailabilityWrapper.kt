package com.meltarix.portal.tracking.networkconnection

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo

import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkAvailabilityWrapper(context: Context, private val okHttpClient: OkHttpClient) {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Relies on the deprecated NetworkInfo API; false when there is no active network.
     */
    fun activeNetworkInfoIsConnected(): Boolean {
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnected ?: false
    }

    @SuppressLint("InlinedApi")
    fun activeNetworkHasAnyConnection(): Boolean {
        // getNetworkCapabilities returns null when there is no active network, which yields false.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        @Suppress("DEPRECATION")
        return networkCapabilities?.let {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) or
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } ?: false
    }

    /**
     * Returns true if the active network has the capability NET_CAPABILITY_INTERNET.
     */
    @SuppressLint("InlinedApi")
    fun activeNetworkHasInternet(): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * Returns true if the active network has the capability NET_CAPABILITY_VALIDATED.
     * NET_CAPABILITY_VALIDATED means that the connectivity on this network is validated so, there is an active internet connection.
     */
    @SuppressLint("InlinedApi")
    fun activeNetworkHasValidatedConnection(): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    }

    /**
     * Sends a HEAD request so no body is transferred; any HTTP status, including 4xx or 5xx,
     * counts as reachable.
     */
    fun canConnectToOneAndOneService(url: String): Boolean {
        return try {
            val request = Request.Builder()
                .url(url)
                .head()
                .build()
            // The call is synchronous and must not run on the main thread; the response is
            // closed after its code is read.
            okHttpClient.newCall(request).execute().use { it.code > 0 }
        } catch (e: Exception) {
            false
        }
    }
}
