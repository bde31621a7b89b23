package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector

internal class PayMailOrBypassedFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val model: AccountSettingsViewModel,
    private val account: Account,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = this.collector.emit(model.payMailManager.isPayMailAccount(account.toAccountId()) || (value as Boolean))
}
