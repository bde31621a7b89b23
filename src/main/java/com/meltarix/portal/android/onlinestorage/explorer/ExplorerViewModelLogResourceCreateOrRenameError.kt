/*
 * Logs a create or rename failure at error level with no message.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import timber.log.Timber

private fun logResourceCreateOrRenameError(error: Throwable) {
    Timber.e(error)
}
