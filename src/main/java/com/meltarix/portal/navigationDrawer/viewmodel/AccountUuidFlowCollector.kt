/*
 * Forwards each account's uuid downstream, emitting null for a null account rather than dropping
 * it.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector

internal class AccountUuidFlowCollector(private val downstream: FlowCollector<String?>) :
        FlowCollector<Account?> {
    override suspend fun emit(value: Account?) = downstream.emit(value?.uuid)
}
