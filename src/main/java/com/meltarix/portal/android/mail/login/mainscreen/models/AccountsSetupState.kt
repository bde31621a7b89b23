/*
 * Tells whether the login flow is adding the first account or another one.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

sealed interface AccountsSetupState {
    data object SetupFirstAccount: AccountsSetupState
    data object SetupMoreAccount: AccountsSetupState
}
