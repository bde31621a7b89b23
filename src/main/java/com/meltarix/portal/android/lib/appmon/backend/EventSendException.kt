package com.meltarix.portal.android.lib.appmon.backend

/**
 * An exception to indicate that the sending of an event did not succeed.
 *
 * @param message the detailed message why the exception was thrown.
 */
class EventSendException(
    message: String,
    cause: Exception? = null
) : Exception(message, cause)
