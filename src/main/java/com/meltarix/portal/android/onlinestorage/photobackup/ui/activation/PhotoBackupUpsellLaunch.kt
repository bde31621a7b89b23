/*
 * Decides at call time whether to start a purchase through the activity's iapLauncher, whose
 * result goes back to cloudUpsellManager, or to show an error snackbar.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Launches the upsell for [entryPoint] when it is available for the selected account,
 * otherwise shows an error snackbar.
 */
internal suspend fun PhotoBackupActivationActivity.launchUpsellIfAvailable(entryPoint: EntryPoint) {
    val upsellManager = cloudUpsellManager
    // With no account manager or selected account the uuid passed is null; only the first emission
    // is awaited, and an empty flow yields null.
    val available = upsellManager
        .isUpsellAvailable(entryPoint, accountManager?.selectedAccount?.toHostAccount()?.uuid)
        .firstOrNull()

    // Both false and null fall through to the error snackbar.
    if (available == true) {
        upsellManager.launchUpsell(this, entryPoint, iapLauncher, anaDispatcher)
    } else {
        // The snackbar is anchored to the activity's content root view.
        CloudSnackbar(this).show(
            SnackbarModel.Builder()
                .view(findViewById(android.R.id.content))
                .text(R.string.iap_facades_request_error_message)
                .build()
        )
    }
}
