package com.meltarix.portal.android.mail.outboxsync.operation.network

/**
 * Exception for mail submission IO failures linked to missing attachments.
 */
class MailSubmissionAttachmentNotFoundException(exception: Exception) : Exception(exception)
