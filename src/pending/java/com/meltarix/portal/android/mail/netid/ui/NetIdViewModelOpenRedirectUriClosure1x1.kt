/*
 * Suspend callable that passes its captured success flag, redirect URI and error to the view
 * model's redirectToRelyingParty when invoked.
 */
package com.meltarix.portal.android.mail.netid.ui

internal class NetIdViewModelOpenRedirectUriClosure1x1(
    private val viewModel: NetIdViewModel,
    private val netIdFlowSucceeded: Boolean,
    private val redirectUri: String,
    private val netIdError: NetIdError
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.redirectToRelyingParty(netIdFlowSucceeded, redirectUri, netIdError)
    }
}
