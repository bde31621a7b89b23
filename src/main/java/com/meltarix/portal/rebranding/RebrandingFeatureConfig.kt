package com.meltarix.portal.rebranding

import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider
import kotlinx.coroutines.flow.Flow

interface RebrandingFeatureConfig : WelcomeTourRebrandingFeatureProvider {
    enum class LocalOverride {
        Remote, // follow the remote config
        Enabled, // force-enable rebranding for host app, ignore remote
        Disabled, // host app rebranding disabled, ignore remote
    }

    /**
     * Emits Remote unless a non-release build has stored another value.
     */
    val localOverride: Flow<LocalOverride>

    /**
     * Has no effect in release builds.
     */
    suspend fun setLocalOverride(localOverride: LocalOverride)

    override fun isEnabled(): Flow<Boolean>
}
