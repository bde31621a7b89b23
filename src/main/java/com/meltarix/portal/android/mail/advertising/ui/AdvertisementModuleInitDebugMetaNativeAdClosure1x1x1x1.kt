/*
 * Suspend callback that saves its captured flag as the debug drawer's Meta native ad setting and
 * ignores its scope.
 */
package com.meltarix.portal.android.mail.advertising.ui

import kotlinx.coroutines.CoroutineScope

internal class AdvertisementModuleInitDebugMetaNativeAdClosure1x1x1x1(
    private val module: AdvertisementModule,
    private val isEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        module.adsFeatureFlagsManager.setMetaNativeAdEnabledInDebugDrawer(isEnabled)
    }
}
