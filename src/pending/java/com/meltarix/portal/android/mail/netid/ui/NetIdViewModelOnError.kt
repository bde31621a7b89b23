/*
 * Handles a NetID error by tagging it with the partner name, marking authentication finished and
 * blocking the current screen from proceeding.
 */
package com.meltarix.portal.android.mail.netid.ui

internal suspend fun NetIdViewModel.handleError(netIdError: NetIdError) {
    netIdError.partnerName = relyingPartyName
    isAuthenticationComplete = true
    _netIdState.value = _netIdState.value?.apply { shouldProceedToNext = false }
    // A positive delay hands the error to collectors of _errorState; zero or less redirects at
    // once with false and an empty URI.
    if (netIdError.redirectDelay > 0) {
        _errorState.emit(netIdError)
    } else {
        openRedirectUri(false, netIdError, "")
    }
}
