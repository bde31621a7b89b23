/*
 * Maps a welcome-tour action id to view-model work: advancing the page, emitting navigation or IAP
 * commands, or passing activation actions to the view model's side-effect path. Ids with no branch
 * return without doing anything.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId

internal suspend fun executeAction(viewModel: WelcomeTourViewModel, actionId: ActionId) {
    when (actionId) {
        // Passes the current index plus one, so index 2 becomes 3; no bounds check happens here.
        ActionId.NEXT_STEP -> viewModel.onPageChanged(viewModel.currentIndex.value + 1)
        ActionId.GO_TO_INBOX -> viewModel.commands.emit(WelcomeTourCommands.NavigateToHostActivity)
        ActionId.NEWS_PUSH_ACTIVATION, ActionId.AUTO_BACKUP_ACTIVATION, ActionId.NOTIFICATION_PERMISSION_ACTIVATION -> {
            viewModel.executeActionWithSideEffects(actionId)
        }
        ActionId.PREMIUM -> {
            viewModel
                .premiumPort
                .createIapRequestData()
                .run {
                    // The Result is branched on its exception. On success its IAP data opens the
                    // landing page; on failure the exception is reported before an IapError
                    // command is emitted.
                    when (val exception = exceptionOrNull()) {
                        null -> {
                            val iapRequestData = getOrThrow()
                            viewModel.commands.emit(WelcomeTourCommands.OpenIapLandingPage(iapRequestData))
                        }
                        else -> {
                            viewModel
                                .errorTracker
                                .submitHandledCrash(exception, "welcometour: error while creating IAP request data")
                            viewModel.commands.emit(WelcomeTourCommands.IapError)
                        }
                    }
                }
        }
        else -> return
    }
}
