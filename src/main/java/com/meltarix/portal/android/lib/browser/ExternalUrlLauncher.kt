/*
 * Opens a URL in whichever app handles a view intent, lets the caller adjust the intent first, and
 * returns a failed Result when no app can handle it instead of throwing.
 */
package com.meltarix.portal.android.lib.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class ExternalUrlLauncher {

    fun launchExternalUrl(
        url: String,
        context: Context,
        intent: Intent.() -> Unit = {}
    ): Result<Unit> {
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        viewIntent.apply(intent)
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs the new-task flag, so it is added after the caller's changes.
        if (context !is Activity) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(viewIntent)
            Result.success(Unit)
        } catch (e: ActivityNotFoundException) {
            Result.failure(e)
        }
    }
}
