package com.meltarix.portal.notifications

import com.meltarix.portal.account.Account
import com.meltarix.portal.commands.NoNetworkCommandException
import com.meltarix.portal.commands.QueueException
import com.meltarix.portal.core.exception.MessagingException
import com.meltarix.portal.core.restmail.InvalidAddressException
import com.meltarix.portal.core.restmail.MailSendLockedException
import com.meltarix.portal.core.restmail.MessageNotFoundException
import com.meltarix.portal.core.restmail.QuotaExceededException
import com.meltarix.portal.core.restmail.TooManyMailsSentException
import com.meltarix.portal.core.restmail.TooManyRecipientsSentException
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.worker.RetryOperationsWorker

import java.io.IOException

import javax.inject.Inject

/**
 * Wraps {@link MailErrorsNotificationHelper} to hide the dependencies of {@link MailErrorsNotificationHelper} from
 * callers, providing only high level operations.
 */
class MailErrorsNotificationWrapper @Inject constructor(private val mailErrorsNotificationHelper: MailErrorsNotificationHelper) {

    /**
     * It fetches the error type (depending on the account store type),
     * then shows the error notification.
     *
     * @param account          the account.
     * @param lastFailure      the exception.
     * @param mailId           the mail id.
     * @param failedMailsCount failed mails count, if several mails failed
     */
    fun showPermanentErrorNotification(
        account: Account, lastFailure: Exception, mailId: Long = -1,
        failedMailsCount: Int = 0
    ) {
        // Permanent failures point the notification at the drafts folder, where the mail can be
        // edited.
        mailErrorsNotificationHelper.showErrorNotification(
            account,
            account.draftsFolderName,
            getErrorType(account, lastFailure),
            mailId,
            failedMailsCount
        )
    }

    /**
     * It fetches the error type (depending on the account store type),
     * then shows the error notification.
     *
     * @param account          the account.
     * @param lastFailure      the exception.
     * @param mailId           the mail id.
     * @param failedMailsCount failed mails count, if several mails failed
     */
    fun showTemporaryErrorNotification(
        account: Account,
        lastFailure: Exception,
        mailId: Long = -1,
        failedMailsCount: Int = 0
    ) {
        // Temporary failures point the notification at the outbox, where the mail waits for a
        // retry.
        mailErrorsNotificationHelper.showErrorNotification(
            account,
            account.outboxFolderName,
            getErrorType(account, lastFailure),
            mailId,
            failedMailsCount
        )
    }

    /**
     * Handles the notification for an {@link AuthenticationFailedException}.
     *
     * @param account the account for which the exception was thrown.
     * @return error message to be shown to the user.
     */
    fun handleAuthenticationFailedException(account: Account): String {
        return mailErrorsNotificationHelper.showAuthenticationFailedNotification(account)
    }

    /**
     * @param account     the account.
     * @param lastFailure the exception.
     * @return the error type.
     */
    private fun getErrorType(account: Account, lastFailure: Exception): MessageSentErrorType {
        // REST and IMAP stores report failures through different exception types, so each has its
        // own mapping.
        return if (account.isUsingRestStore) {
            getErrorTypeForREST(lastFailure)
        } else {
            getErrorTypeForIMAP(lastFailure)
        }
    }

    /**
     * Gets the error type for REST.
     *
     * @param lastFailure the exception.
     * @return the error type.
     */
    private fun getErrorTypeForREST(lastFailure: Exception): MessageSentErrorType {
        var messageSentErrorType: MessageSentErrorType
        // Anything that is not a QueueException falls through to this temporary error.
        messageSentErrorType = MessageSentErrorType.GENERIC_TEMPORARY_ERROR

        if (lastFailure is QueueException) {
            // REST failures arrive wrapped, so the cause, not the exception itself, decides the
            // type.
            if (lastFailure.cause is NoNetworkCommandException) {
                messageSentErrorType = MessageSentErrorType.NO_NETWORK_ERROR
            } else if (lastFailure.cause is QuotaExceededException) {
                messageSentErrorType = MessageSentErrorType.QUOTA_EXCEEDED
            } else if (lastFailure.cause is TooManyMailsSentException) {
                messageSentErrorType = MessageSentErrorType.TOO_MANY_MAILS_SENT
            } else if (lastFailure.cause is MailSendLockedException) {
                messageSentErrorType = MessageSentErrorType.MAIL_SENDING_LOCKED
            } else if (lastFailure.cause is InvalidAddressException) {
                messageSentErrorType = MessageSentErrorType.INVALID_RECIPIENT_ADDRESS
            } else if (lastFailure.cause is TooManyRecipientsSentException) {
                messageSentErrorType = MessageSentErrorType.TOO_MANY_RECIPIENTS
            } else if (lastFailure.cause is MessageNotFoundException) {
                messageSentErrorType = MessageSentErrorType.MAIL_NOT_FOUND
            } else {
                // An unrecognised cause falls back on the queue exception's own permanent or
                // temporary flag.
                messageSentErrorType = getDefaultErrorType(lastFailure.isPermanentFailure())
            }
        }

        return messageSentErrorType
    }

    /**
     * Gets the error type for IMAP.
     *
     * @param lastFailure the exception.
     * @return the error type
     */
    private fun getErrorTypeForIMAP(lastFailure: Exception): MessageSentErrorType {
        var messageSentErrorType: MessageSentErrorType

        // The order matters: QuotaExceededException is checked before MessagingException, so it
        // keeps its own type if it is also one.
        if (lastFailure is IOException) {
            messageSentErrorType = MessageSentErrorType.NO_NETWORK_ERROR
            // A network failure schedules a retry of pending operations as a side effect of
            // choosing the type.
            RetryOperationsWorker.Enqueuer(ComponentProvider.getApplicationComponent().getApplicationContext()).enqueue()

        } else if (lastFailure is SecurityException) {
            messageSentErrorType = MessageSentErrorType.GENERIC_TEMPORARY_ERROR
        } else if (lastFailure is QuotaExceededException) {
            messageSentErrorType = MessageSentErrorType.QUOTA_EXCEEDED
        } else if (lastFailure is MessagingException) {
            messageSentErrorType = getDefaultErrorType(lastFailure.isPermanentFailure())
        } else {
            // Exceptions of any other kind are treated as permanent.
            messageSentErrorType = MessageSentErrorType.GENERIC_PERMANENT_ERROR
        }

        return messageSentErrorType
    }

    /**
     * Gets the error type if it cannot be found in previous methods, depending on the exception.
     *
     * @param isPermanentFailureException | true - permanent failure.
     * false - temporary failure error.
     * @return the error type.
     */
    private fun getDefaultErrorType(isPermanentFailureException: Boolean): MessageSentErrorType {
        return if (isPermanentFailureException) {
            MessageSentErrorType.GENERIC_PERMANENT_ERROR
        } else {
            MessageSentErrorType.GENERIC_TEMPORARY_ERROR
        }
    }
}
