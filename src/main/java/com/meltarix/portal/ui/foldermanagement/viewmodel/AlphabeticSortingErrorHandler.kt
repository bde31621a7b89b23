/*
 * Suspending error handler that logs a failed alphabetic sort and does nothing else.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import timber.log.Timber

internal class AlphabeticSortingErrorHandler : suspend (Exception) -> Unit {
    override suspend fun invoke(exception: Exception) {
        Timber.e(exception, "alphabetic sorting failed")
    }
}
