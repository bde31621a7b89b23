/*
 * Errors the main login screen can report, here just a generic network failure.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

sealed interface ErrorState {
    data object GenericNetworkError: ErrorState
}
