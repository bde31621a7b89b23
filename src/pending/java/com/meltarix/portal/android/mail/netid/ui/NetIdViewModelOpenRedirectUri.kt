/*
 * Forwards the success flag, redirect URI and optional error unchanged to redirectToRelyingParty.
 */
package com.meltarix.portal.android.mail.netid.ui

internal suspend fun NetIdViewModel.redirectFlow(
    netIdFlowSucceeded: Boolean,
    redirectUri: String,
    error: NetIdError?,
) {
    redirectToRelyingParty(netIdFlowSucceeded, redirectUri, error)
}
