/*
 * Calls the view model's upload manager to start or stop auto upload, always passing true, when
 * invoked as a suspend function.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelToggleAutoUploadClosure1x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uploadManager.startOrStopAutoUpload(true)
    }
}
