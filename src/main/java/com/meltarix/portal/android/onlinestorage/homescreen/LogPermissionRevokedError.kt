package com.meltarix.portal.android.onlinestorage.homescreen

import timber.log.Timber

/** Logs failures while observing storage permission revocation events. */
internal fun logPermissionRevokedError(e: Throwable) =
    Timber.w(e, "Failed to observe storage permission revoked event.")
