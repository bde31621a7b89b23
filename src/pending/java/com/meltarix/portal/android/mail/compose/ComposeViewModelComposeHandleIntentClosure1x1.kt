/*
 * Suspend block that first sanitizes the view model's live data, then passes the captured intent
 * to the view model's intent action handler.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Intent

import kotlinx.coroutines.CoroutineScope

internal class ComposeViewModelComposeHandleIntentClosure1x1(
    private val viewModel: ComposeViewModelCompose,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sanitizeLiveData()
        viewModel.handleIntentAction(intent)
    }
}
