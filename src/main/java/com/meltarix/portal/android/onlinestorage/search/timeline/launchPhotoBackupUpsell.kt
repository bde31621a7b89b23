/*
 * Checks whether an upsell product is available for the entry point and the selected account, then
 * shows an error snackbar or launches the upsell, and finally hides the backup dialog.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.coroutines.flow.firstOrNull

suspend fun launchPhotoBackupUpsell(fragment: TimelineFragment, entryPoint: EntryPoint) {
    // Only the first emission is used; an empty flow counts as unavailable, and with no selected
    // account a null uuid is passed.
    val productAvailable = fragment.cloudUpsellManager.isUpsellAvailable(
        entryPoint,
        fragment.onlineStorageAccountManager.selectedAccount?.toHostAccount()?.uuid
    )
        .firstOrNull() ?: false

    if (!productAvailable) {
        fragment.showSnackbar(fragment.getString(R.string.iap_facades_request_error_message))
    } else {
        // Without an attached context this returns early, so showBackupDialog keeps its current
        // value.
        val context = fragment.getContext() ?: return
        fragment.cloudUpsellManager.launchUpsell(
            context,
            entryPoint,
            fragment.iapLauncher,
            fragment.anaDispatcher
        )
    }
    fragment.showBackupDialog.value = false
}
