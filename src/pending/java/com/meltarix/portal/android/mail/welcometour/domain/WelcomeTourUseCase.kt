package com.meltarix.portal.android.mail.welcometour.domain

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition

import timber.log.Timber

class WelcomeTourUseCase(
    private val accountManager: AccountManager,
    private val orderingUseCase: SelectTourOrderingUseCase, // What ordering does the user's screens need to follow
    private val buildTourListUseCase: BuildTourListUseCase, // What screen does the user need to see. buildTourList.invoke
    private val getScreenDefinitionUseCase: GetScreenDefinitionUseCase // Give me the information you need to show those screens. GetDefnitionUseCase.invoke
)  {

    suspend operator fun invoke(): List<ScreenDefinition> {
        // The cast throws ClassCastException if the last used account is not an Account2, so the
        // tour fails rather than building for another account type.
        val currentAccount = accountManager.getLastUsedAccount() as Account2
        // The ordering must be chosen before building the list, because eligibility filtering runs
        // over that ordering's screens.
        val orderingId = orderingUseCase.invoke(currentAccount.accountId.uuid)
        val tourList = buildTourListUseCase.invoke(orderingId, currentAccount)
        // One definition per screen, in the same order as the filtered list.
        val screenList = tourList.map { screenId ->
            getScreenDefinitionUseCase.invoke(screenId)
        }

        // Logging runs after every lookup succeeds, so a failed lookup logs nothing.
        Timber.tag("welcome_tour").d(orderingId.toString())
        Timber.tag("welcome_tour").d(tourList.toString())
        Timber.tag("welcome_tour").d(screenList.joinToString("\n"))

        return screenList
    }
}
