/*
 * Exception raised by draft sync operations, always wrapping a non-null cause.
 */
package com.meltarix.portal.android.mail.draftsync.exceptions

class DraftSyncException(
    message: kotlin.String,
    cause: Throwable
) : Exception(message, cause)
