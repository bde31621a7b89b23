package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PayMailOrBypassedFlow(
    private val flow: Flow<Boolean>,
    private val model: AccountSettingsViewModel,
    private val account: Account,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        this.flow.collect(PayMailOrBypassedFlowCollector(collector, model, account))
}
