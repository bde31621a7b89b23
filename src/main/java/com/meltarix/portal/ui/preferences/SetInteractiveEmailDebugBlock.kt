/*
 * Passes a preference change to the interactive email debug flag, treating null or any non-Boolean
 * value as false.
 */
package com.meltarix.portal.ui.preferences

private class SetInteractiveEmailDebugBlock(
    private val fragment: DebugSettingsFragment,
    private val newValue: Any?,
) {
    suspend fun run() {
        fragment.interactiveEmailDebugFeatureFlagManager.setDebugInteractiveEmailEnabled(
            newValue as? Boolean ?: false,
        )
    }
}

internal suspend fun applyInteractiveEmailToggle(fragment: DebugSettingsFragment, newValue: Any?) =
    SetInteractiveEmailDebugBlock(fragment, newValue).run()
