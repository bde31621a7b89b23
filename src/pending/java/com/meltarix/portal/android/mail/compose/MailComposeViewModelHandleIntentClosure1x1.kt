/*
 * Suspend function object that runs the view model's sanitizeLiveData and then handleIntentAction
 * on the captured intent; the scope parameter is unused.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Intent

import kotlinx.coroutines.CoroutineScope

internal class MailComposeViewModelHandleIntentClosure1x1(
    private val viewModel: MailComposeViewModel,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sanitizeLiveData()
        viewModel.handleIntentAction(intent)
    }
}
