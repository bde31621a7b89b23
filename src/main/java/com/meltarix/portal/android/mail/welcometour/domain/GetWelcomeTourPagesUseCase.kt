/*
 * Assembles the tour pages for an account in three steps. It picks an ordering from the account's
 * uuid, filters that ordering's screens by eligibility, and then turns each remaining screen id
 * into a definition using the rebranding flag. The whole sequence runs on the injected IO
 * dispatcher, so a main-thread caller suspends instead of blocking.
 */
package com.meltarix.portal.android.mail.welcometour.domain

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class GetWelcomeTourPagesUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val orderingUseCase: SelectTourOrderingUseCase,
    private val buildTourListUseCase: BuildTourListUseCase,
    private val getScreenDefinitionUseCase: GetScreenDefinitionUseCase
) {

    suspend operator fun invoke(
        currentAccount: Account2,
        isGmxRebranding: Boolean
    ): List<ScreenDefinition> = withContext(ioDispatcher) {
        val orderingId = orderingUseCase(currentAccount.accountId.uuid)
        val tourList = buildTourListUseCase(
            orderingId = orderingId,
            account = currentAccount
        )

        // The result has one definition per surviving screen id, in the same order as tourList.
        val welcomeTourPages = tourList.map { getScreenDefinitionUseCase(it, isGmxRebranding) }
        // These are debug logs under the welcome_tour tag. Whether they appear depends on which
        // Timber trees are planted.
        Timber.tag("welcome_tour").d(orderingId.toString())
        Timber.tag("welcome_tour").d(tourList.toString())
        Timber.tag("welcome_tour").d(welcomeTourPages.joinToString("\n"))

        welcomeTourPages
    }
}
