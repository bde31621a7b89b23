/*
 * Suspending function object that logs each emitted string value at debug level through Timber.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import timber.log.Timber

internal class ExplorerViewModelObserveFolderListsDbChangesClosure2 : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        Timber.d("Emitted value: $value")
    }
}
