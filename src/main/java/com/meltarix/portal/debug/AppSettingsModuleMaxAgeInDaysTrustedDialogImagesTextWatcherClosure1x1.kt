/*
 * Suspend block that stores an already-parsed maximum age in days for trusted image mails as a
 * debug drawer setting; no range check is done here.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleMaxAgeInDaysTrustedDialogImagesTextWatcherClosure1x1(
    private val appSettingsModule: AppSettingsModule,
    private val maxAgeInDays: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        appSettingsModule.trustedDialogDataStoreManager.get()
            .setDebugDrawerMaxAgeInDaysImageTrustedMails(maxAgeInDays)
    }
}
