/*
 * Suspend block that writes an integer threshold into the debug screen's text preference as text;
 * the coroutine scope it receives goes unused.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.EditTextPreference
import kotlinx.coroutines.CoroutineScope

internal class DebugSettingsFragmentLoadCurrentThresholdClosure1x1(
    private val fragment: DebugSettingsFragment,
    private val currentThreshold: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val thresholdPreference = fragment.findPreference<EditTextPreference>(
            "fedcm_app_install_threshold"
        )
        // When the fragment has no preference under that key, the safe call skips the write.
        thresholdPreference?.text = currentThreshold.toString()
    }
}
