/*
 * Answers connectivity questions by reading the active network from ConnectivityManager again on
 * each call, so results are never cached. It also supplies an intent that opens the Wi-Fi settings
 * screen.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings

class NetworkUtils(private val context: Context) {

    fun hasActiveNetworkConnection(): Boolean {
        val networkInfo = networkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun hasActiveWifiConnection(): Boolean = hasActiveConnectionOfType(ConnectivityManager.TYPE_WIFI)

    private val networkInfo: NetworkInfo?
        get() {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo
        }

    // a type of -1 accepts any connection type
    fun hasActiveConnectionOfType(type: Int): Boolean {
        val networkInfo = networkInfo
        return if (networkInfo != null) {
            (type >= 0 && networkInfo.type == type || type == -1) && networkInfo.isConnected
        } else {
            false
        }
    }

    companion object {

        @JvmStatic
        val wifiSettingsIntent: Intent
            get() {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // NEW_TASK lets the intent be started from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                return intent
            }
    }
}
