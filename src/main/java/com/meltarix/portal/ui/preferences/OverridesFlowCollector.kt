package com.meltarix.portal.ui.preferences

import androidx.preference.ListPreference

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the preference's value in sync with the current override for [overrideKey], or "unset" when there is none.
 */
internal class OverridesFlowCollector(private val preference: ListPreference, private val overrideKey: String) :
    FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        // A key missing from the map shows as "unset", the value SetOverrideBlock treats as
        // clearing the override.
        preference.value = value[overrideKey] ?: "unset"
    }
}
