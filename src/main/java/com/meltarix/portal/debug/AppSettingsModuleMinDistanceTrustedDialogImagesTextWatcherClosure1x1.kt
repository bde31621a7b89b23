/*
 * Suspend block that stores an already-parsed minimum distance between trusted image mails as a
 * debug drawer setting; no range check is done here.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleMinDistanceTrustedDialogImagesTextWatcherClosure1x1(
    private val appSettingsModule: AppSettingsModule,
    private val minDistance: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        appSettingsModule.trustedDialogDataStoreManager.get()
            .setDebugDrawerMinDistanceBetweenImageTrustedMails(minDistance)
    }
}
