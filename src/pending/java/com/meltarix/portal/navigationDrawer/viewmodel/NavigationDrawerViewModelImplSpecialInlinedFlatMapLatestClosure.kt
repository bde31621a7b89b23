package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Combines selected account with alert center feature status.
 *
 * If the alert-center-feature is available for the selected account.
 */
class NavigationDrawerViewModelImplSpecialInlinedFlatMapLatestClosure(
    private val viewModel: NavigationDrawerViewModelImpl
) : suspend FlowCollector<Boolean>.(Account) -> Unit {
    /**
     * Forwards every value of the selected account's alert center flow; this suspends until that
     * flow completes or the collector is cancelled, as flatMapLatest does when the account
     * changes.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Boolean>, account: Account) {
        val accountId = account.toAccountId()
        val featureFlow = viewModel.alertCenterRepository.isAlertCenterFeatureEnabledFlow(accountId)
        flowCollector.emitAll(featureFlow)
    }
}
