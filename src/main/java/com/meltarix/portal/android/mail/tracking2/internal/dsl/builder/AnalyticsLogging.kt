package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import timber.log.Timber

/**
 * Logs a misuse of the analytics DSL as an error; the event is still built.
 */
internal fun logError(message: () -> String) = Timber.e(message())
