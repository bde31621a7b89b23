/*
 * Main screen state, starting on Screen.MAIN; hasToolbar is true only when setting up an
 * additional account.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

data class MainScreenState(
    val accountsSetupState: AccountsSetupState,
    val authenticationConfig: AuthenticationConfig,
    val screen: Screen = Screen.MAIN
) {
    fun hasToolbar(): Boolean {
        return accountsSetupState == AccountsSetupState.SetupMoreAccount
    }
}
