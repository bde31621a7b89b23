/*
 * Builds chooser intents that pass a URI and MIME type to other apps with read access granted, and
 * starts intents from a Context, showing a snackbar instead of throwing when no app can handle
 * one.
 */
package com.meltarix.portal.android.unifiedpreview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState

internal suspend fun Context.startActivityOrShowError(intent: Intent, snackbarState: SnackbarHostState) {
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // showSnackbar suspends until the message is dismissed, so the caller stays suspended
        // meanwhile.
        snackbarState.showSnackbar(getString(R.string.unified_preview_no_app_found))
    }
}

// builds a chooser for sending the given content to another app
internal fun shareIntent(uri: Uri, mimeType: String): Intent {
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
    sendIntent.type = mimeType
    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val shareIntent = Intent.createChooser(sendIntent, null)
    // NEW_TASK lets the chooser start from a Context that is not an Activity.
    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return shareIntent
}

// this will include ALL apps that can possibly open this file.
internal fun openIntent(uri: Uri, mimeType: String): Intent {
    val openIntent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    val application = Intent.createChooser(openIntent, null).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return application
}
