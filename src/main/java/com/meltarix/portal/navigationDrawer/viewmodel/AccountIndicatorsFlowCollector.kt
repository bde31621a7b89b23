/*
 * Maps each emitted list of alert flags onto the accounts in the view model's preferences. Every
 * account gets an AlertCenter or None indicator, and the resulting list is passed downstream.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType

import kotlinx.coroutines.flow.FlowCollector

internal class AccountIndicatorsFlowCollector(
    private val downstream: FlowCollector<List<AccountUuidIndicators>>,
    private val viewModel: NavigationDrawerViewModelImpl
) : FlowCollector<List<AccountUuidWithAlerts>> {
    override suspend fun emit(value: List<AccountUuidWithAlerts>) {
        // The output follows the order and count of preferences.accounts, not of value. An account
        // absent from value gets None, and an empty value gives None to every account. For
        // example, value [A with alerts] with accounts A and B yields A AlertCenter and B None.
        val accountIndicators = viewModel.preferences.accounts.map { account ->
            // The unified account never gets an alert indicator
            if (account.uuid != "com.meltarix.portal.ui.database.MailProvider.unified_account" &&
                value.any { it.accountUuid == account.uuid && it.hasAlerts }
            ) {
                return@map AccountUuidIndicators(
                    account.uuid,
                    IndicatorType.AlertCenter
                )
            }

            return@map AccountUuidIndicators(
                account.uuid,
                IndicatorType.None
            )
        }
        // Each incoming list produces exactly one emission.
        downstream.emit(accountIndicators)
    }
}
