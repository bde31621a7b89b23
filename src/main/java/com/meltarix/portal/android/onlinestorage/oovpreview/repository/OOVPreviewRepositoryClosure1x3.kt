/*
 * Shaped as a handler for a flow's catch operator: it logs the failure at error level and emits
 * nothing, so the exception is swallowed rather than rethrown.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.remote.model.SupportedFileTypesResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class OOVPreviewRepositoryClosure1x3 :
    suspend (FlowCollector<SupportedFileTypesResponse>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SupportedFileTypesResponse>, cause: Throwable) {
        Timber.e(cause, "Failed to fetch supported file types, proceeding with default values")
    }
}
