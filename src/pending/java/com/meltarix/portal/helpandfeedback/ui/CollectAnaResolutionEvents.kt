package com.meltarix.portal.helpandfeedback.ui

/**
 * Hands each emitted resolution to anaDispatcher together with this activity and its purchase
 * launcher.
 */
private suspend fun HelpAndFeedbackActivity.collectAnaResolutionEvents() =
    viewModel.anaResolutionEvents.collect { resolution ->
        anaDispatcher.dispatch(
            resolution,
            this,
            listOf(inAppPurchaseActivityLauncher),
        )
    }
