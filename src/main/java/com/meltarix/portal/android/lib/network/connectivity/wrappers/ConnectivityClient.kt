/*
 * Contract for subscribing to network availability and reading current status; register's
 * Closeable ends the subscription.
 */
package com.meltarix.portal.android.lib.network.connectivity.wrappers

import java.io.Closeable

public interface ConnectivityClient {
    public fun register(callback: Callback): Closeable

    public fun current(): NetStatus

    public interface Callback {
        public fun onAvailable()
        public fun onLost()
    }
}
