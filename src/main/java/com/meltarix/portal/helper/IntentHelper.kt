/*
 * Starts activities from intents and catches the errors Android throws when no app can take the
 * intent, reporting the failure in a snackbar or toast. It can also check ahead of time whether
 * any installed app handles showing or creating a contact. The object holds no state, so its
 * methods can be called independently and in any order.
 */
package com.meltarix.portal.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.ui.ColoredSnackbar

import de.alritor.mobile.android.mail.R

import kotlin.jvm.JvmStatic

import timber.log.Timber

@StabilityInferred(parameters = 1)
object IntentHelper {
    @JvmStatic
    fun startActivitySafely(
        view: View?,
        intent: Intent
    ) {
        try {
            // Assigning replaces any flags the caller set, leaving only NEW_TASK, which lets a
            // context that is not an Activity start the activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // With a null view nothing starts and no message is shown.
            view?.context?.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Timber.d(activityNotFoundException, "Activity couldn't be found")
            view?.let {
                ColoredSnackbar.make(view, R.string.no_application_found, Snackbar.LENGTH_LONG).show()
            }
        } catch (securityException: SecurityException) {
            Timber.d(securityException, "Start activity security exception")
            view?.let {
                ColoredSnackbar.make(view, R.string.no_application_found, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Opens [uri] in the app that views it (the browser for a web link); without one, says so in a toast.
     */
    @JvmStatic
    fun openInBrowser(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Timber.d(activityNotFoundException, "No activity to open $uri")
            Toast.makeText(context, R.string.no_application_found, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Determine if [ContactsContract.Intents.SHOW_OR_CREATE_CONTACT] can be handled.
     *
     * @return true if a contact app can handle this request
     */
    fun canHandleShowOrCreateContact(context: Context): Boolean {
        // The number is only a sample to form a tel URI, because only whether the intent resolves
        // is checked.
        val phoneUri = Uri.fromParts("tel", "123456789", null)
        val contactsContract = Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, phoneUri)
        return canIntentBeHandled(context, contactsContract)
    }

    private fun canIntentBeHandled(
        context: Context,
        intent: Intent
    ): Boolean {
        val handlers = context.packageManager.queryIntentActivities(intent, 0)
        return handlers.isNotEmpty()
    }
}
