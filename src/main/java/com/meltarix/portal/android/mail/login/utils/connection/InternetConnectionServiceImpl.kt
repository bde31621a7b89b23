package com.meltarix.portal.android.mail.login.utils.connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers from the active network's capabilities: internet is available when the active network
 * has the internet capability.
 */
class InternetConnectionServiceImpl(
    private val connectivityManager: ConnectivityManager
) : InternetConnectionService {

    override fun isInternetAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
