/*
 * Suspend callback that saves its captured flag as the debug drawer's Id5 setting in the ads
 * feature flags manager.
 */
package com.meltarix.portal.android.mail.advertising.ui

import kotlinx.coroutines.CoroutineScope

internal class AdvertisementModuleInitDebugId5Closure1x1x1x1(
    private val module: AdvertisementModule,
    private val isEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        module.adsFeatureFlagsManager.setId5EnabledInDebugDrawer(isEnabled)
    }
}
