/*
 * Acts as a transform that takes a collector and an account. It forwards every value of the alert
 * center repository's feature-enabled flow for that account's id into the collector.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class AlertCenterFlatMapLatest(private val viewModel: NavigationDrawerViewModelImpl) :
        suspend (FlowCollector<Boolean?>, Account) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean?>, account: Account) {
        val alertCenterEnabledFlow = viewModel.alertCenterRepository.isAlertCenterFeatureEnabledFlow(account.toAccountId())
        // emitAll suspends for as long as the repository flow keeps emitting.
        collector.emitAll(alertCenterEnabledFlow)
    }
}
