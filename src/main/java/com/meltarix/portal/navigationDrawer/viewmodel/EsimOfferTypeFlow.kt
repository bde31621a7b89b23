package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each account of [sourceFlow] to its eSIM offer type.
 *
 * Emits null when there is no account, the account is unified or it is not eligible for an eSIM offer.
 */

internal class EsimOfferTypeFlow(private val sourceFlow: Flow<Account?>,private val viewModel: NavigationDrawerViewModelImpl): Flow<ESimOfferType?> {
    /**
     * Emits one value per account from the source, including null, so a switch to a unified or
     * ineligible account clears any earlier offer type instead of leaving it shown.
     */
    override suspend fun collect(collector: FlowCollector<ESimOfferType?>) {
        // Eligibility is checked before the offer type is fetched, so the repository is never
        // asked for a type for a unified or ineligible account.
        sourceFlow.collect { account ->
            collector.emit(
                account?.toAccountId()?.takeUnless { it.isUnified }
                    ?.takeIf { viewModel.esimRepository.isEligibleForEsimOffer(it) }
                    ?.let { viewModel.esimRepository.eSimOfferType }
            )
        }
    }

}
