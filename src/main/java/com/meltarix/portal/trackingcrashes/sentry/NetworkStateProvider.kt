package com.meltarix.portal.trackingcrashes.sentry

/**
 * Provides information about the current network state.
 */
interface NetworkStateProvider {

    /**
     * @return true if the user is connected to wifi
     */
    fun hasWifi(): Boolean

    /**
     * @return true if the user is connected to mobile internet
     */
    fun hasMobileInternet(): Boolean

    /**
     * @return true if the user is connected to internet (any network)
     */
    fun isConnectedToInternet(): Boolean

    /**
     * @return the currently used active network type, such as TYPE_WIFI, TYPE_MOBILE, or -1 in case of a failure
     */
    fun activeNetworkType(): Int
}
