/*
 * Enables auto upload for the given account id through the view model's enabler; errors other than
 * cancellation are reported as handled crashes and then dropped.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelOnAccountSelectedClosure1x1(
    private val viewModel: AutoUploadViewModel,
    private val id: AccountId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.autoUploadEnabler.enableAutoUpload(id)
        } catch (e: Exception) {
            // Cancellation must still propagate so the coroutine ends instead of being reported as
            // a crash.
            if (e is CancellationException) {
                throw e
            } else {
                CrashInfo.submitHandledCrash(e)
            }
        }
    }
}
