/*
 * Handles a NetID error on the view model: it tags the error with the relying party name, marks
 * authentication done, tracks the error and clears shouldProceedToNext, then either emits the
 * error or redirects.
 */
package com.meltarix.portal.android.mail.netid.ui

import kotlinx.coroutines.CoroutineScope

internal class NetIdViewModelOnErrorClosure(
    private val error: NetIdError,
    private val viewModel: NetIdViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        error.partnerName = viewModel.relyingPartyName
        viewModel.isAuthenticationComplete = true

        viewModel.trackerHelper.trackError(error)
        // apply changes the current state object in place and writes it back; a null state stays
        // null.
        viewModel._netIdState.value = viewModel._netIdState.value?.apply { shouldProceedToNext = false }

        // A positive delay emits the error to error-state collectors; zero or less redirects at
        // once as a failure with an empty URI.
        if (error.redirectDelay > 0L) {
            viewModel._errorState.emit(error)
        } else {
            viewModel.openRedirectUri(false, error, "")
        }
    }
}
