/*
 * Exception for failures while viewing a mail attachment, keeping the underlying cause.
 */
package com.meltarix.portal.commands.mail.rest

internal class MailViewAttachmentException(message: String, cause: Throwable) : Exception(message, cause)
