/*
 * Suspend block that saves the text of the discount-offers folders field as a debug drawer
 * setting.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleFoldersWithTrustedDialogDiscountOffersTextWatcherClosure1x1(
    private val appSettingsModule: AppSettingsModule
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The field is read when the block runs, so the latest typed text is saved.
        appSettingsModule.trustedDialogDataStoreManager.get().setDebugDrawerFoldersWithDiscountOffers(
            appSettingsModule.binding.debugFoldersWithTrustedDialogDiscountOffers.text.toString()
        )
    }
}
