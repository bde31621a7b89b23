/*
 * Exception for failed attachment downloads, keeping the underlying cause.
 */
package com.meltarix.portal.android.mail.compose.exceptions

class DownloadAttachmentException(message: String, cause: Throwable) : Exception(message, cause)
