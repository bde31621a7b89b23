/*
 * Receives notice from the share settings view model when sharing is stopped.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

internal interface ShareStatusChangeCallback {
    fun onStopSharing()
}
