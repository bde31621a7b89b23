/*
 * Exception for track-and-trace failures, optionally wrapping an underlying cause.
 */
package com.meltarix.portal.android.mail.trackandtrace

class TrackAndTraceException(message: String?, cause: Throwable? = null) : Exception(message, cause)
