package com.meltarix.portal.android.mail.outboxsync.operation.network

/**
 * Exception for mail submission IO failures linked to missing textHtml or textPlain parts.
 */
class MailSubmissionBodyNotFoundException(exception: Exception) : Exception(exception)
