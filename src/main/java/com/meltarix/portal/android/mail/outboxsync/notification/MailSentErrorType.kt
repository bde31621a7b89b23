package com.meltarix.portal.android.mail.outboxsync.notification

import android.content.Context
import com.meltarix.portal.android.mail.outboxsync.R

private const val PERM_ERROR_MESSAGE_TOO_MANY_MAILS_SENT = "TOO_MANY_MAILS_SENT"

private const val PERM_ERROR_MESSAGE_TOO_MANY_RECIPIENTS = "TOO_MANY_RECIPIENTS"

private const val PERM_ERROR_MESSAGE_MISSING_ENCRYPTION_CERTIFICATE =
    "MISSING_ENCRYPTION_CERTIFICATE"

private const val PERM_ERROR_MESSAGE_MISSING_RECIPIENTS = "MISSING_RECIPIENTS"

private const val PERM_ERROR_MESSAGE_ATTACHMENT_NOT_FOUND = "ATTACHMENT_NOT_FOUND"

private const val NON_PERM_ERROR_MESSAGE_MAILCL_ERR = "MAILCL_ERR"

private const val PERM_ERROR_MESSAGE_ACCOUNT_NOT_FOUND = "ACCOUNT_NOT_FOUND"

private const val PERM_ERROR_MESSAGE_INVALID_MAILADDRESS = "INVALID_MAILADDRESS"

private const val PERM_ERROR_MESSAGE_INVALID_SENDER = "INVALID_SENDER"

private const val PERM_ERROR_MESSAGE_ADDRESS_TOO_LONG = "ADDRESS_TOO_LONG"

private const val NON_PERM_ERROR_MESSAGE_MSG_SEND_PROC = "MSG_SEND_PROC"

private const val NON_PERM_ERROR_MESSAGE_NO_NETWORK_ERROR = "NO_NETWORK"

private const val PERM_ERROR_MESSAGE_INVALID_ADDRS = "INVALID_ADDRS"

private const val PERM_ERROR_MESSAGE_ENTITY_LOCKED = "ENTITY_LOCKED"

private const val NON_PERM_ERROR_MESSAGE_NO_AUTH = "NO_AUTH"

private const val PERM_ERROR_MESSAGE_MAIL_SIZE_LIMIT_EXCEEDED = "MAIL_SIZE_LIMIT_EXCEEDED"

private const val PERM_ERROR_MESSAGE_QUOTA_EXCEEDED = "QUOTA_EXCEEDED"

private const val PERM_ERROR_MESSAGE_MISSING_SENDER = "MISSING_SENDER"

private const val PERM_ERROR_MESSAGE_PART_NOT_FOUND = "PART_NOT_FOUND"

private const val PERM_ERROR_MESSAGE_MSG_NOT_FOUND = "MSG_NOT_FOUND"

private const val PERM_ERROR_MESSAGE_UNKNOWN_MSG_TYPE = "UNKNOWN_MSG_TYPE"

/**
 * Maps server error codes to user-facing failure descriptions. The order of constants is not used
 * by the parsing, so reordering only affects ordinal-based code elsewhere.
 */
@Suppress("TooManyFunctions", "LongParameterList")
enum class MailSentErrorType {
    // Too many mails sent on this account
    TOO_MANY_MAILS_SENT {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_too_many_mails)
        }
    },

    // Server has detected that this account may be one that is compromised or being used to send
    // multiple spam messages. All attempts to send on this account are blocked. Changing the
    // password for the email account may resolve the problem.
    MAIL_SENDING_LOCKED {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_user_blocked)
        }
    },

    //  Entity contains address that is invalid (incorrect format, .local domain etc)
    INVALID_RECIPIENT_ADDRESS {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_invalid_address)
        }
    },

    // Entity has more recipients than allowed
    TOO_MANY_RECIPIENTS {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_too_many_recipients)
        }
    },

    // The mail or one of its parts was not found
    MAIL_NOT_FOUND {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_message_not_found)
        }
    },

    // The attachment that was meant to be added to the mail was not found
    ATTACHMENT_NOT_FOUND {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_attachment_not_found)
        }
    },

    // Generic permanent error (one that would not be helped even if incremental backoff is applied)
    GENERIC_PERMANENT_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_permanently)
        }
    },

    QUOTA_EXCEEDED {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_quota)
        }
    },

    // Email exceeds an acceptable size
    MAIL_SIZE_LIMIT_EXCEEDED {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_max_size_limit_exceeded)
        }
    },

    INVALID_SENDER {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_invalid_sender)
        }
    },

    MISSING_SENDER {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_missing_sender)
        }
    },

    ACCOUNT_NOT_FOUND {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_account_not_found)
        }
    },

    MISSING_ENCRYPTION_CERTIFICATE {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(
                R.string.message_sent_failed_missing_encryption_certificate
            )
        }
    },

    ADDRESS_TOO_LONG {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_address_too_long)
        }
    },

    // Generic temporary error (one that may be helped by retrying later)
    GENERIC_TEMPORARY_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_generic_temporary)
        }
    },

    // The account could not be authorized for sending,
    // the user would need to resolve a wrong password first
    NO_AUTH_EXCEPTION {
        // Reuses the notification title string as the description, so title and text read the same
        // for this error.
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_notification_title)
        }
    },

    // This is different from the GenericTemporaryError because being off-line is a common use-case and should not be
    // considered as an error.
    NO_NETWORK_ERROR {
        override fun getErrorDescription(context: Context, mailCount: Int): String {
            return context.getString(R.string.message_sent_failed_no_network)
        }
    };

    /**
     * mailCount is passed in by the caller (defaulting to 0 there), but no constant here uses it;
     * every description is a fixed string resource.
     */
    abstract fun getErrorDescription(context: Context, mailCount: Int): String

    companion object {
        @JvmStatic
        fun parseErrorMessage(errorMessage: String): MailSentErrorType {
            return when (errorMessage) {
                PERM_ERROR_MESSAGE_MISSING_SENDER ->
                    MISSING_SENDER
                PERM_ERROR_MESSAGE_QUOTA_EXCEEDED ->
                    QUOTA_EXCEEDED
                PERM_ERROR_MESSAGE_MAIL_SIZE_LIMIT_EXCEEDED ->
                    MAIL_SIZE_LIMIT_EXCEEDED
                NON_PERM_ERROR_MESSAGE_NO_AUTH ->
                    NO_AUTH_EXCEPTION
                // Several codes collapse onto one type: INVALID_ADDRS, MISSING_RECIPIENTS and
                // INVALID_MAILADDRESS all yield INVALID_RECIPIENT_ADDRESS, so the user sees the
                // same message for each.
                PERM_ERROR_MESSAGE_INVALID_ADDRS ->
                    INVALID_RECIPIENT_ADDRESS
                PERM_ERROR_MESSAGE_TOO_MANY_MAILS_SENT ->
                    TOO_MANY_MAILS_SENT
                PERM_ERROR_MESSAGE_TOO_MANY_RECIPIENTS ->
                    TOO_MANY_RECIPIENTS
                PERM_ERROR_MESSAGE_MISSING_ENCRYPTION_CERTIFICATE ->
                    MISSING_ENCRYPTION_CERTIFICATE
                // Both MSG_SEND_PROC and MAILCL_ERR become GENERIC_TEMPORARY_ERROR, the only
                // NON_PERM codes besides NO_AUTH and NO_NETWORK, which keep their own types.
                NON_PERM_ERROR_MESSAGE_MSG_SEND_PROC ->
                    GENERIC_TEMPORARY_ERROR
                PERM_ERROR_MESSAGE_MISSING_RECIPIENTS ->
                    INVALID_RECIPIENT_ADDRESS
                PERM_ERROR_MESSAGE_ATTACHMENT_NOT_FOUND ->
                    ATTACHMENT_NOT_FOUND
                NON_PERM_ERROR_MESSAGE_MAILCL_ERR -> // Generic client problems should be retried
                    GENERIC_TEMPORARY_ERROR
                PERM_ERROR_MESSAGE_ACCOUNT_NOT_FOUND ->
                    ACCOUNT_NOT_FOUND
                PERM_ERROR_MESSAGE_INVALID_MAILADDRESS ->
                    INVALID_RECIPIENT_ADDRESS
                PERM_ERROR_MESSAGE_INVALID_SENDER ->
                    INVALID_SENDER
                PERM_ERROR_MESSAGE_ADDRESS_TOO_LONG ->
                    ADDRESS_TOO_LONG
                // ENTITY_LOCKED is reported as MAIL_SENDING_LOCKED, the account-blocked case, not
                // as a per-mail problem.
                PERM_ERROR_MESSAGE_ENTITY_LOCKED ->
                    MAIL_SENDING_LOCKED
                NON_PERM_ERROR_MESSAGE_NO_NETWORK_ERROR ->
                    NO_NETWORK_ERROR
                // PART_NOT_FOUND and MSG_NOT_FOUND share MAIL_NOT_FOUND, matching that constant's
                // "mail or one of its parts" meaning.
                PERM_ERROR_MESSAGE_PART_NOT_FOUND ->
                    MAIL_NOT_FOUND
                PERM_ERROR_MESSAGE_MSG_NOT_FOUND ->
                    MAIL_NOT_FOUND
                // Listed explicitly though it gives the same result as the else branch, so the
                // known code stays visible next to the fallback.
                PERM_ERROR_MESSAGE_UNKNOWN_MSG_TYPE ->
                    GENERIC_PERMANENT_ERROR
                else -> GENERIC_PERMANENT_ERROR
            }
        }
    }
}
