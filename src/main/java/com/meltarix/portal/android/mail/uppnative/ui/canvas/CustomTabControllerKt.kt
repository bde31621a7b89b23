/*
 * Extension functions that open a Custom Tab for a CustomTabController and turn its return into a
 * UppNativeCanvasEvent. launchCustomTab records the success uri and starts the tab.
 * storeSuccessUri and storeReturnedUri update the shared customTabResultUris while the tab is
 * open. The launcher built by createCustomTabLauncher compares the received uri with the success
 * uri when the result arrives, reports one event and then resets both uris.
 */
@file:JvmName("CustomTabControllerKt")

package com.meltarix.portal.android.mail.uppnative.ui.canvas

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.activity.result.contract.ActivityResultContracts

@SuppressLint("QueryPermissionsNeeded")
fun CustomTabController.launchCustomTab(
    tabUri: Uri,
    successUri: Uri
) {
    runCatching {

        // Uses the first package that offers the Custom Tabs connection service; if none is found,
        // the throw is caught by runCatching and reported through onCustomTabFailed.
        activityContext.packageManager.queryIntentServices(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0
        ).firstOrNull()?.serviceInfo?.packageName?.let { packageName ->
            val customTabIntent = CustomTabsIntent.Builder()
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .build().intent
            customTabIntent.data = tabUri
            customTabIntent.setPackage(packageName)

            // Replaces the whole pair, so a receivedUri left over from an earlier flow is dropped
            // before this launch.
            customTabResultUris = CustomTabController.ConsumableUris(successUri)
            customTabLauncher.launch(customTabIntent)
        } ?: throw IllegalStateException("Could not create CustomTabIntent")
    }.onFailure { th ->
        onCustomTabFailed(th)
    }
}

fun CustomTabController.storeSuccessUri(
    newSuccessUri: Uri
) {
    customTabResultUris = customTabResultUris.copy(successUri = newSuccessUri)
}

fun CustomTabController.storeReturnedUri(
    newReceivedUri: Uri
) {
    customTabResultUris = customTabResultUris.copy(receivedUri = newReceivedUri)
}

fun CustomTabController.createCustomTabLauncher(
    activity: AppCompatActivity
): ActivityResultLauncher<Intent> {
    return activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        Handler(Looper.getMainLooper()).post {
            val successUri = customTabResultUris.successUri
            customTabResultUris.receivedUri?.let { receivedUri ->
                if (receivedUri.toString().contains(successUri.toString())) {
                    onCustomTabReturned(
                        UppNativeCanvasEvent.UriOpened(receivedUri)
                    )
                } else {
                    onCustomTabReturned(UppNativeCanvasEvent.CanvasClosed)
                }
            } ?: onCustomTabReturned(UppNativeCanvasEvent.CanvasClosed)
            // Runs after the event is reported, so these uris cannot match a later return.
            customTabResultUris = CustomTabController.ConsumableUris()
        }
    }
}
