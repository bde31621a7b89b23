/*
 * Builds the screen list for a tour ordering. It takes every screen the catalog lists for that
 * ordering and keeps only those the eligibility provider accepts for the account. Screens stay in
 * catalog order. If the catalog list is empty, or no screen is eligible, the result is an empty
 * list.
 */
package com.meltarix.portal.android.mail.welcometour.domain

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.data.OrderingCatalogRepository
import com.meltarix.portal.android.mail.welcometour.domain.model.OrderingId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligibilityProvider

internal class BuildTourListUseCase(
    private val orderingCatalogRepository: OrderingCatalogRepository,
    private val screenEligibilityProvider: ScreenEligibilityProvider
) {
    suspend operator fun invoke(orderingId: OrderingId, account: Account2): List<ScreenId> {
        return orderingCatalogRepository.allScreens(orderingId).filter { screenId ->
            screenEligibilityProvider.isEligible(screenId, account)
        }
    }
}
