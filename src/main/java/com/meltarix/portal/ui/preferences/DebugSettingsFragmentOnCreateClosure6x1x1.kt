/*
 * Flow collector that copies each emitted Boolean onto a switch preference's checked state.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.SwitchPreferenceCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class DebugSettingsFragmentOnCreateClosure6x1x1(
    private val switchPreference: SwitchPreferenceCompat
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The main dispatcher keeps the switch update on the UI thread, whatever context the flow
        // is collected in.
        withContext(Dispatchers.Main) {
            switchPreference.isChecked = value
        }
    }
}
