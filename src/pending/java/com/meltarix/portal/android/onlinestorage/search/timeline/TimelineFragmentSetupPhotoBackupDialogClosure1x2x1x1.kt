/*
 * Tries the upsell flow for the timeline backup dialog entry point, starting it from the
 * fragment's activity when available and otherwise showing a request error snackbar.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingEntryPoint
import kotlinx.coroutines.CoroutineScope

internal class TimelineFragmentSetupPhotoBackupDialogClosure1x2x1x1(
    private val fragment: TimelineFragment,
    private val entryPoint: UpsellingEntryPoint.TimelineBackupDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.upsellingPerformer.isUpsellingEntryPointAvailable(entryPoint)) {
            fragment.upsellingPerformer.startUpsellFlow(entryPoint, fragment.requireActivity())
        } else {
            fragment.showSnackbar(
                fragment.getString(R.string.iap_facades_request_error_message)
            )
        }

        // Reset on both branches, so the flag ends false either way.
        fragment.showBackupDialog.value = false
    }
}
