/*
 * Keeps a list preference updated from the fragment's override flow, feeding each emitted map to
 * OverridesFlowCollector for one key.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.ListPreference

internal class CollectOverridesBlock(
    private val fragment: DebugSettingsFragment,
    private val preference: ListPreference,
    private val overrideKey: String,
) {
    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.remoteConfigDebugOverrideApi.getOverridesFlow().collect(OverridesFlowCollector(preference, overrideKey))
    }
}

internal suspend fun observeRemoteConfigOverride(fragment: DebugSettingsFragment, preference: ListPreference, overrideKey: String) =
    CollectOverridesBlock(fragment, preference, overrideKey).run()
