/*
 * Checks notification channel settings against length and sound guidelines and only logs a Timber
 * warning when one is broken; nothing is thrown, returned or changed, so callers go on regardless.
 */
package com.meltarix.portal.apps.android.core.notifications.internal

import android.annotation.SuppressLint
import android.app.NotificationManager.IMPORTANCE_DEFAULT

import androidx.annotation.RequiresApi

import com.meltarix.portal.apps.android.core.notifications.model.NotificationImportance

import timber.log.Timber

@SuppressLint("TimberExceptionLogging")
@RequiresApi(26)
internal class NotificationChannelValidator {

    fun verifySound(importance: NotificationImportance, enableSound: Boolean) {
        // Warns when the importance is IMPORTANCE_DEFAULT or above but sound is disabled; lower
        // importances pass silently.
        if (importance.value >= IMPORTANCE_DEFAULT && !enableSound) {
            Timber.w("Any notification with IMPORTANCE_DEFAULT or higher should have sound.")
        }
    }

    fun verifyName(name: String) {
        if (name.length > MAX_ALLOWED_NAME_LENGTH) {
            Timber.w("The '$name' is over $MAX_ALLOWED_NAME_LENGTH characters limit.")
        }
    }

    fun verifyDescription(description: String?) {
        // A null description is skipped; a 301-character description warns while 300 passes, and
        // names likewise warn from 41 characters.
        if (description != null && description.length > MAX_ALLOWED_DESCRIPTION_LENGTH) {
            Timber.w("The '$description' is over $MAX_ALLOWED_DESCRIPTION_LENGTH characters limit.")
        }
    }

    private companion object {
        const val MAX_ALLOWED_NAME_LENGTH = 40
        const val MAX_ALLOWED_DESCRIPTION_LENGTH = 300
    }
}
