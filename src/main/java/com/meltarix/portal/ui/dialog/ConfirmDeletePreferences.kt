/*
 * Stores in private shared preferences whether the delete confirmation dialog should appear; it
 * reads true until false is written.
 */
package com.meltarix.portal.ui.dialog

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

private const val EUE_MAILER_SHARED_PREFERENCES = "1und1MailerPreferences"
private const val PREFERENCES_SHOW_DELETE_CONFIRMATION = "show_delete_confirmation"

class ConfirmDeletePreferences(context: Context) {

    /**
     * Lazy, so the preferences file is opened only on the first read or write.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(EUE_MAILER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    var showDeleteConfirmation: Boolean
        get() = prefs.getBoolean(PREFERENCES_SHOW_DELETE_CONFIRMATION, true)
        set(value) {
            prefs.edit {
                putBoolean(PREFERENCES_SHOW_DELETE_CONFIRMATION, value)
            }
        }

}
