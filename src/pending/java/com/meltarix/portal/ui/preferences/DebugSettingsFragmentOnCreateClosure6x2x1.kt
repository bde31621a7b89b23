/*
 * Suspend block that passes a Boolean setting value to the premium look-and-feel config's local
 * flag toggle.
 */
package com.meltarix.portal.ui.preferences

import kotlinx.coroutines.CoroutineScope

internal class DebugSettingsFragmentOnCreateClosure6x2x1(
    private val fragment: DebugSettingsFragment,
    private val newValue: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null or a non-Boolean value is treated as false.
        val localFlag = (newValue as? Boolean) ?: false
        fragment.premiumLookAndFeelConfig.toggleLocalFlag(localFlag)
    }
}
