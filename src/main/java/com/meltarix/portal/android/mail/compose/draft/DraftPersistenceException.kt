/*
 * Exception raised when a local draft database operation fails.
 */
package com.meltarix.portal.android.mail.compose.draft

class DraftPersistenceException(
    message: String? = null,
    cause: Exception? = null
) : Exception(message, cause)
