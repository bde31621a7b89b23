/*
 * Turns auto upload off when the read permission state is DENIED, catching failures so that only
 * cancellation escapes and other errors become handled crash reports.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.utils.ReadPermissionState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelOnPermissionDeniedClosure1x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Any other permission state leaves the auto-upload setting untouched, so the call
            // then does nothing.
            if (viewModel.permissions.getReadPermissionState == ReadPermissionState.DENIED) {
                viewModel.autoUploadEnabler.disableAutoUpload()
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            } else {
                CrashInfo.submitHandledCrash(e)
            }
        }
    }
}
