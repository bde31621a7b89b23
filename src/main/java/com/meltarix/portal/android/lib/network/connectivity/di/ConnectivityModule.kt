/*
 * Builds the ConnectivityClient by fetching the platform ConnectivityManager from the given
 * context and wrapping it, with the request factory, in an AndroidConnectivityClient under
 * ConnectivityScope.
 */
package com.meltarix.portal.android.lib.network.connectivity.di

import android.content.Context
import android.net.ConnectivityManager
import com.meltarix.portal.android.lib.network.connectivity.wrappers.AndroidConnectivityClient
import com.meltarix.portal.android.lib.network.connectivity.wrappers.ConnectivityClient
import com.meltarix.portal.android.lib.network.connectivity.wrappers.InternetNetworkRequestFactory

internal class ConnectivityModule {

    @ConnectivityScope
    fun provideConnectivityClient(
        context: Context,
        networkRequestFactory: InternetNetworkRequestFactory
    ): ConnectivityClient {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // The factory supplies the NetworkRequest that AndroidConnectivityClient.register listens
        // with.
        return AndroidConnectivityClient(connectivityManager, networkRequestFactory)
    }
}
