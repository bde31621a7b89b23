/*
 * Calls deleteAutoBackupAfterOnboardingPcl on the view model's localPclEnqueuer when invoked as a
 * suspend function with a coroutine scope.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelOnAutoUploadEnabledClosure2x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.localPclEnqueuer.deleteAutoBackupAfterOnboardingPcl()
    }
}
