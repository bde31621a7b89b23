/*
 * Gets ConnectivityManager from the held Context and wraps it in InternetConnectionServiceImpl.
 * The service method takes the manager as a parameter, so the two calls chain.
 */
package com.meltarix.portal.android.mail.login.di

import android.content.Context
import android.net.ConnectivityManager

import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService
import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionServiceImpl

public class ConnectionModule(private val context: Context) {

    public fun provideConnectivityManager(): ConnectivityManager {
        // The cast throws if getSystemService returns null.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    public fun provideConnectionService(connectivityManager: ConnectivityManager): InternetConnectionService =
        InternetConnectionServiceImpl(connectivityManager = connectivityManager)
}
