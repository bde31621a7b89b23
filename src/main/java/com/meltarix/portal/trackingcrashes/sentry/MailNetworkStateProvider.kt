/*
 * Adapts ConnectivityManagerWrapper to NetworkStateProvider by forwarding each query unchanged,
 * with no caching. Every call therefore reflects the wrapper's answer at that moment.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper

class MailNetworkStateProvider(
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
) : NetworkStateProvider {

    override fun isConnectedToInternet(): Boolean {
        return connectivityManagerWrapper.isConnectedToInternet()
    }

    override fun hasWifi(): Boolean {
        return connectivityManagerWrapper.hasWifi()
    }

    override fun hasMobileInternet(): Boolean {
        return connectivityManagerWrapper.hasMobileInternet()
    }

    override fun activeNetworkType(): Int {
        return connectivityManagerWrapper.getActiveNetworkType()
    }
}
