package com.meltarix.portal.android.mail.uppnative.ui.canvas

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * Interface to facilitate Custom Tab handling of certain uris.
 * This implementation achieves the following:
 * - This is like an extension to a host activity.
 * - The stored uris are cleared after the custom tab returned, so they cannot be used again.
 */
interface CustomTabController {

    /**
     * Used to look up an installed Custom Tabs provider before launching.
     */
    val activityContext: Context

    /**
     * Activity result launcher to start/open the Custom Browser Tab.
     */
    val customTabLauncher: ActivityResultLauncher<Intent>

    /**
     * Used to keep track of the uris used for various flows. This allows continuing in the same context from
     * the host activity.
     */
    var customTabResultUris: ConsumableUris

    /**
     * Called on the main thread once the tab closes, with UriOpened or CanvasClosed.
     */
    fun onCustomTabReturned(result: UppNativeCanvasEvent)

    /**
     * Called when the tab could not be launched at all.
     */
    fun onCustomTabFailed(error: Throwable)

    /**
     * Keeps the uris of a flow that can be used to match results.
     *
     * @property successUri One time use uri used to keep track of the uri reported as successfully finished.
     * This is compared to the result's received uri.
     * @property receivedUri One time use uri that was received while the custom tab was open.
     */
    data class ConsumableUris(
        val successUri: Uri? = null,
        val receivedUri: Uri? = null
    )

}
