/*
 * Describes each stage of a MailDrop upload notification as a title, body text and a progress
 * value, which the handler shows out of 100, with four preset stages passed to the handler
 * unchanged.
 */
package com.meltarix.portal.android.mail.maildrop.notification

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.maildrop.R

internal data class EmailState(
    val contentText: StringValue,
    val progress: Int,
    val contentTitle: StringValue = StringValue.of(R.string.maildrop_live_notification_title),
) {
    companion object {
        val UPLOADING_ATTACHMENTS = EmailState(
            StringValue.of(R.string.maildrop_live_notification_text_uploading_attachments), 1,
        )
        val PREPARING_SHARE_LINK = EmailState(
            StringValue.of(R.string.maildrop_live_notification_text_preparing_share_link), 48,
        )
        val COMPLETE = EmailState(
            StringValue.of(R.string.maildrop_live_notification_text_complete), 99,
        )
        /**
         * ERROR is the only preset that overrides the default title, and it resets progress to 0.
         */
        val ERROR = EmailState(
            StringValue.of(R.string.maildrop_live_notification_text_error),
            0,
            contentTitle = StringValue.of(R.string.maildrop_live_notification_title_error),
        )
        /**
         * Lists the four presets in stage order, with ERROR last.
         */
        val entries = listOf(UPLOADING_ATTACHMENTS, PREPARING_SHARE_LINK, COMPLETE, ERROR)
    }
}
