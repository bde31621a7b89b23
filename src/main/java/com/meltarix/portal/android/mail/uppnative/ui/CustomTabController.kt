/*
 * Contract for a host that launches a custom tab: it holds the pending URI state, the launcher and
 * a context, and receives the returned result or a failure.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent

interface CustomTabController {
    var customTabResultUris: ConsumableUris
    val customTabLauncher: ActivityResultLauncher<Intent>
    val activityContext: Context

    fun onCustomTabReturned(result: UppCanvasResult)
    fun onCustomTabFailed(error: Throwable)

    data class ConsumableUris(val successUri: Uri? = null, val receivedUri: Uri? = null)
}
