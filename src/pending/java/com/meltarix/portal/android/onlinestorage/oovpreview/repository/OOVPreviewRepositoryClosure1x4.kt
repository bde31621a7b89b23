/*
 * Collector that stores each received response's file types on the repository as a set. Each
 * emission replaces the earlier set, and duplicate types collapse.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.remote.model.SupportedFileTypesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OOVPreviewRepositoryClosure1x4(
    private val repository: OOVPreviewRepository,
) : FlowCollector<SupportedFileTypesResponse> {
    override suspend fun emit(value: SupportedFileTypesResponse) {
        repository.supportedFileExtensions = value.supportedFileTypes.toSet()
    }
}
