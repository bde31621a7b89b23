package com.meltarix.portal.android.lib.moduleintegrator.module

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount

/**
 * Notifies a module about accounts lifecycle related events.
 */
interface AccountEvents {

    /**
     * Called when successfully signed-in or registered with an account.
     */
    fun onAccountAdded(hostAccount: HostAccount)

    /**
     * Called when a [HostAccount] got deleted.
     */
    fun onAccountDeleted(hostAccount: HostAccount)

    /**
     * An [HostAccount] that has been selected from within the host app (e.g. user tapped on it).
     */
    fun onAccountSelected(hostAccount: HostAccount)

    /**
     * Called after the token of a [HostAccount] is refreshed.
     */
    fun onTokenRefreshed(hostAccount: HostAccount)
}
