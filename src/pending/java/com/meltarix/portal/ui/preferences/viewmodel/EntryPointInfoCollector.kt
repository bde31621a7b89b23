package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo

import kotlinx.coroutines.flow.FlowCollector

private class EntryPointInfoCollector<T>(
    private val viewModel: AccountSettingsViewModel,
) : FlowCollector<EntryPointInfo> {
    override suspend fun emit(value: EntryPointInfo) {
        viewModel._entryPointInfo.value = value
    }
}
