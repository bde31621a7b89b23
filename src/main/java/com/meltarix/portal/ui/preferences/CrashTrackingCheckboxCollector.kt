/*
 * Flow collector that sets a preference checkbox's checked state to each emitted crash tracking
 * value.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.CheckBoxPreference

import kotlinx.coroutines.flow.FlowCollector

internal class CrashTrackingCheckboxCollector(
    private val checkbox: CheckBoxPreference
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        checkbox.isChecked = value
    }
}
