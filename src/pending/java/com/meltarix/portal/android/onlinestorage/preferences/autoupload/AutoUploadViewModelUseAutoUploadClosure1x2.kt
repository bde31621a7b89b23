/*
 * Enables or disables auto upload through the view model's enabler according to the enabled flag
 * fixed at construction. Failures other than cancellation are reported as handled crashes, and the
 * view model's event stream receives UnexpectedError.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelUseAutoUploadClosure1x2(
    private val enabled: Boolean,
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (enabled) {
                viewModel.autoUploadEnabler.enableAutoUpload()
            } else {
                viewModel.autoUploadEnabler.disableAutoUpload()
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            } else {
                CrashInfo.submitHandledCrash(e)
                // Besides the crash report, this error event lets observers of the view model's
                // events react to the failed toggle.
                viewModel._events.emit(AutoUpload.Event.UnexpectedError)
            }
        }
    }
}
