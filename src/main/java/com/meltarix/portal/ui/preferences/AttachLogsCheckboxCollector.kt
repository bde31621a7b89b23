/*
 * Flow collector that sets a preference checkbox's checked state to each emitted Boolean.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.CheckBoxPreference

import kotlinx.coroutines.flow.FlowCollector

internal class AttachLogsCheckboxCollector(
    private val checkbox: CheckBoxPreference
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        checkbox.isChecked = value
    }
}
