package com.meltarix.portal.notifications

import android.content.Context

import de.alritor.mobile.android.mail.R

/**
 * Define the different message sent error types.
 */
enum class MessageSentErrorType {

    /**
     * Message is stuck in outbox or draft folder if user tries to send too many mails.
     */
    TOO_MANY_MAILS_SENT {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources.getQuantityString(
                    R.plurals.message_sent_failed_too_many_mails,
                    mailCount, mailCount)
        }
    },

    /**
     * Message is stuck in outbox or draft folder if the account sending is locked.
     */
    MAIL_SENDING_LOCKED {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources.getQuantityString(
                    R.plurals.message_sent_failed_user_blocked,
                    mailCount, mailCount)
        }
    },

    /**
     * Message is stuck in outbox or draft folder because of an invalid recipient address.
     */
    INVALID_RECIPIENT_ADDRESS {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources.getQuantityString(
                    R.plurals.message_sent_failed_invalid_address,
                    mailCount, mailCount)
        }
    },

    /**
     * Message is stuck in outbox or draft folder if user sends too many recipients.
     */
    TOO_MANY_RECIPIENTS {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources.getQuantityString(
                    R.plurals.message_sent_failed_too_many_recipients,
                    mailCount, mailCount)
        }
    },

    /**
     * The message to send could not be found.
     */
    MAIL_NOT_FOUND {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources.getQuantityString(
                    R.plurals.message_sent_failed_message_not_found,
                    mailCount, mailCount)
        }
    },

    /**
     * The user cannot send the message for different unknown reasons; permanent failure.
     */
    GENERIC_PERMANENT_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources
                    .getQuantityString(R.plurals.message_sent_failed_permanently, mailCount, mailCount)
        }
    },

    /**
     * User has exceeded the number of allowed messages/quota.
     */
    QUOTA_EXCEEDED {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.resources
                    .getQuantityString(R.plurals.send_failure_quota, mailCount, mailCount)
        }
    },

    /**
     * Message is stuck in outbox or draft folder, temporary failure.
     */
    GENERIC_TEMPORARY_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            // Temporary errors ignore the count and always show the same single string.
            return context.getString(R.string.send_failure_subject)
        }
    },

    /**
     * No network connection, temporary failure.
     */
    NO_NETWORK_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_deferred_sent)
        }
    };

    /**
     * Each constant supplies its own text; mailCount selects plural forms where the constant uses
     * them.
     */
    abstract fun getErrorDescription(context: Context, mailCount: Int): String


}
