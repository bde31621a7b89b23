/*
 * Suspend callback that saves its captured flag as the debug drawer's endless IBA setting, so each
 * toggle value needs its own instance.
 */
package com.meltarix.portal.android.mail.advertising.ui

import kotlinx.coroutines.CoroutineScope

internal class AdvertisementModuleInitDebugEndlessIbaClosure1x1x1x1(
    private val module: AdvertisementModule,
    private val isEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        module.adsFeatureFlagsManager.setEndlessIbaEnabledInDebugDrawer(isEnabled)
    }
}
