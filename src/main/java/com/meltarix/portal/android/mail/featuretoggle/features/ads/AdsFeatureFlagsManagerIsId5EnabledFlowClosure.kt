/*
 * Suspending function object that ORs a previous flag with the ID5 flag.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

internal class AdsFeatureFlagsManagerIsId5EnabledFlowClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(prev: Boolean, id5Enabled: Boolean): Boolean = prev || id5Enabled
}
