/*
 * Passes each spotlight onboarding type to handleSpotlight; collectLatest cancels a previous block
 * when a newer type arrives.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest

suspend fun MailListFragment.collectShowSpotlight() {
    viewModel.showSpotLightFlow.collectLatest { smartInboxOnBoardingType ->
        handleSpotlight(smartInboxOnBoardingType)
    }
}
