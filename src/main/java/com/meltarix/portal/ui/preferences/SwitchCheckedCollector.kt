/*
 * Sets a switch preference's checked state to each Boolean the collected flow emits.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.SwitchPreferenceCompat

import kotlinx.coroutines.flow.FlowCollector

private class SwitchCheckedCollector(
    private val preference: SwitchPreferenceCompat
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        preference.isChecked = value
    }
}
