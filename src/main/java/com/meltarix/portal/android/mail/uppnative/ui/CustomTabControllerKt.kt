/*
 * Drives a partial-height custom tab through the controller's shared URI state: launchCustomTab
 * records the expected success URI and starts the intent, processReturnedUri swaps in the first
 * URI that matches it, and the launcher callback reports UriOpened or CanvasClosed, then clears
 * the state. createCustomTabLauncher has to run during activity setup, because
 * registerForActivityResult throws once the activity is started.
 */
@file:JvmName("CustomTabControllerKt")

package com.meltarix.portal.android.mail.uppnative.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.Dp
import com.meltarix.portal.android.lib.browser.getPartialCustomTabIntent
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.util.expandsUpon
import com.meltarix.portal.android.lib.util.isNullOrEmpty

/**
 * .value unwraps the Dp, so this is the plain float 500 in dp, which is converted to pixels at
 * launch.
 */
val HALF_TAB_HEIGHT = Dp(500f).value

fun CustomTabController.createCustomTabLauncher(activity: AppCompatActivity): ActivityResultLauncher<Intent> =
    activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Runs for every result code; only whether processReturnedUri stored a URI decides the
        // outcome.
        val receivedUri = customTabResultUris.receivedUri
        if (receivedUri !== null) {
            onCustomTabReturned(UppCanvasResult.UriOpened(receivedUri))
        } else {
            onCustomTabReturned(UppCanvasResult.CanvasClosed)
        }
        // Cleared after reporting, so a received URI doesn't carry over into the next tab.
        customTabResultUris = CustomTabController.ConsumableUris()
    }

fun CustomTabController.launchCustomTab(tabUri: Uri, successUri: Uri) {
    customTabResultUris = CustomTabController.ConsumableUris(successUri = successUri)
    val dpToPx = DeviceUtils.dpToPx(activityContext, HALF_TAB_HEIGHT)
    val partialCustomTabIntent =
        activityContext.packageManager.getPartialCustomTabIntent(tabUri, dpToPx)
    if (partialCustomTabIntent == null) {
        val error = IllegalStateException("Could not create CustomTabIntent")
        onCustomTabFailed(error)
        return
    }
    try {
        customTabLauncher.launch(partialCustomTabIntent)
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        onCustomTabFailed(e)
    }
}

// Stores newUri as the received uri once it extends the expected success uri; the success uri is consumed.
fun CustomTabController.processReturnedUri(newUri: Uri?) {
    if (!newUri.isNullOrEmpty()) {
        val (successUri, receivedUri) = customTabResultUris
        // Only the first matching URI is kept: storing it drops successUri, so later calls fail
        // the check below.
        if (receivedUri.isNullOrEmpty()) {
            if (!successUri.isNullOrEmpty() && newUri.expandsUpon(successUri)) {
                customTabResultUris =
                    CustomTabController.ConsumableUris(
                        receivedUri = newUri,
                    )
            }
        }
    }
}
