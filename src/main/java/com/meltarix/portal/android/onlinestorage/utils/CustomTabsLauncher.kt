/*
 * Opens web addresses in a Custom Tab whose toolbar colour comes from the theme attribute
 * colorCustomTabToolbar. When no browser can handle the intent, it shows a long styled toast and
 * logs a warning instead. The String overload parses its text and delegates to the Activity
 * overload. The Context overload adds the new-task flag so it can start from outside an activity.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast

import timber.log.Timber

class CustomTabsLauncher {

    /**
     * Tries to start Custom Tabs for the given URI.
     * @param activity is the activity from where the intent will be launched.
     */
    fun launch(uri: Uri, activity: Activity) {
        // Only the missing-browser failure is caught here; any other exception reaches the caller.
        try {
            CustomTabsIntent.Builder()
                .setToolbarColor(activity.resolveColorAttribute(R.attr.colorCustomTabToolbar))
                .build()
                .launchUrl(activity, uri)
        } catch (e: ActivityNotFoundException) {
            val text = activity.resources.getText(R.string.cloud_error_no_browser)
            StyledToast.make(activity, text, Toast.LENGTH_LONG).show()
            Timber.w(e, "No browser found")
        }
    }

    fun launch(uri: String, activity: Activity) {
        // Uri.parse does not validate its input, so any text is passed on as a Uri.
        val convertedUri = Uri.parse(uri)
        launch(convertedUri, activity)
    }

    @Deprecated(
        "Uses hardcoded theme. Use the method with activity instead"
    )
    fun launch(uri: Uri, context: Context) {
        // The intent is built outside the try, so a failure while resolving the colour is not
        // caught here.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(context.resolveColorAttribute(R.attr.colorCustomTabToolbar))
            .build()
        try {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and this
            // assignment replaces any flags already on the intent.
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            val text = context.resources.getText(R.string.cloud_error_no_browser)
            StyledToast.make(context, text, Toast.LENGTH_LONG).show()
            Timber.w(e, "No browser found")
        }
    }
}
