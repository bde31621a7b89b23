package com.meltarix.portal.authentication.ott

import timber.log.Timber

/**
 * Logs a case that is handled by ignoring it (no exception is thrown).
 */
internal fun logIgnoredException(message: String) {
    Timber.w(IllegalStateException(message))
}
