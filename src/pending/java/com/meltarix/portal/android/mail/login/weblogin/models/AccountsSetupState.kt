/*
 * Tells apart setting up the first account from adding more accounts.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

sealed interface AccountsSetupState {
    object SetupFirstAccount : AccountsSetupState
    object SetupMoreAccount : AccountsSetupState
}
