package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each account to its eSIM offer type, or null for missing, unified or unsupported accounts.
 */
class ESimOfferTypeCollector(
    private val downstream: FlowCollector<ESimOfferType?>,
    private val viewModel: NavigationDrawerViewModelImpl
) : FlowCollector<Account?> {
    /**
     * Null, unified or unsupported accounts emit null rather than being skipped, so downstream
     * always sees one value per account.
     */
    override suspend fun emit(value: Account?) {
        val offerType = value?.toAccountId()
            ?.takeIf { !it.isUnified && viewModel.esimRepository.isEligibleForEsimOffer(it) }
            ?.let { viewModel.esimRepository.eSimOfferType }
        downstream.emit(offerType)
    }
}
