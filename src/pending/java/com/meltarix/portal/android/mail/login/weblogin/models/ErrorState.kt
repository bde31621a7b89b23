/*
 * Names the error states. A generic network error is the only one defined.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

sealed interface ErrorState {
    object GenericNetworkError : ErrorState
}
