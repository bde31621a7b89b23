/*
 * Adapts an account flow into a flow of eSIM offer types. Nothing runs until collect is called,
 * then ESimOfferTypeCollector maps each account and forwards it to the caller's collector.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the eSIM offer type for each account emitted by [source].
 */
class NavigationDrawerViewModelImplSpecialInlinedMapClosure(
    private val source: Flow<Account?>,
    private val viewModel: NavigationDrawerViewModelImpl
) : Flow<ESimOfferType?> {
    override suspend fun collect(collector: FlowCollector<ESimOfferType?>) {
        source.collect(ESimOfferTypeCollector(collector, viewModel))
    }
}
