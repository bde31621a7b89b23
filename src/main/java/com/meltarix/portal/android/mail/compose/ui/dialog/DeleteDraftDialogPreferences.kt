package com.meltarix.portal.android.mail.compose.ui.dialog

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for storing and retrieving shared preferences.
 */
class DeleteDraftDialogPreferences(context: Context) {

    /**
     * Opened lazily on first access of showDeleteDraftDialog.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            EUE_MAILER_SHARED_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    companion object {
        /**
         * Same file name as AttachmentsPreviewMailListPreferences, so both settings share one
         * preference file.
         */
        private const val EUE_MAILER_SHARED_PREFERENCES = "1und1MailerPreferences"
        /**
         * When unset, the getter returns true, so the confirmation appears until the user ticks
         * the checkbox.
         */
        private const val SHOW_DELETE_DRAFT_DIALOG =
            "show_delete_draft_confirmation"
    }

    /**
     * Set whether to show the dialog for delete an existing draft when user does not want to send an email
     */
    var showDeleteDraftDialog: Boolean
        /**
         * Check whether the user has agreed to show the delete draft dialog
         * We can set the user's preference by passing the `false` value
         */
        get() = prefs.getBoolean(SHOW_DELETE_DRAFT_DIALOG, true)

        /**
         * Set whether the user has agreed to the delete draft dialog with the given flag.
         */
        set(showDeleteDraftDialog) = prefs.edit()
            .putBoolean(SHOW_DELETE_DRAFT_DIALOG, showDeleteDraftDialog).apply()
}
