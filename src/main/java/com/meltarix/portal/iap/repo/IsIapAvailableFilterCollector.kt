/*
 * Acts as a filter stage: it passes each non-empty account list unchanged to the wrapped collector
 * and drops empty ones.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector

class IsIapAvailableFilterCollector<T>(
    private val thisUnsafeFlow: FlowCollector<List<Account>>
) : FlowCollector<List<Account>> {

    override suspend fun emit(value: List<Account>) = when {
        // An empty list produces no emission and no error, so downstream never sees it.
        value.isEmpty() -> noAccountsFound()
        else -> hasAccounts(value)
    }

    private suspend fun hasAccounts(value: List<Account>) {
        thisUnsafeFlow.emit(value)
    }

    private fun noAccountsFound() {
        //NOP
    }
}
