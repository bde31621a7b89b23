package com.meltarix.portal.android.mail.compose.ui.dialog

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for storing and retrieving shared preferences.
 */
class AttachmentsPreviewMailListPreferences(context: Context) {

    /**
     * Lazy, so the preference file is opened on first read or write, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            EUE_MAILER_SHARED_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    companion object {
        /**
         * This file name is shared with DeleteDraftDialogPreferences, so both keys live in one
         * preference file.
         */
        private const val EUE_MAILER_SHARED_PREFERENCES = "1und1MailerPreferences"
        /**
         * With no stored value the getter returns true, so attachments show until the user turns
         * them off.
         */
        private const val SHOW_ATTACHMENT_IN_MAIL_LIST =
            "show_attachments_in_mail_list"
    }

    /**
     * Set whether show attachments in mail list.
     */
    var showAttachmentsInMailList: Boolean
        /**
         * Check whether attachments should be shown in the mail list, `true` by default.
         */
        get() = prefs.getBoolean(SHOW_ATTACHMENT_IN_MAIL_LIST, true)

        /**
         * Set whether the user has agreed to the attachment preview thumbnails in mail list.
         */
        set(value) = prefs.edit()
            .putBoolean(SHOW_ATTACHMENT_IN_MAIL_LIST, value).apply()
}
