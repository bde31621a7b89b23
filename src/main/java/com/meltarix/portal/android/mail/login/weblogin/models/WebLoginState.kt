/*
 * Bundles the web login's account setup state, its authentication links and the current screen,
 * which defaults to MAIN.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

import com.meltarix.portal.android.mail.login.mainscreen.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.mainscreen.models.Screen

data class WebLoginState(
    val accountsSetupState: AccountsSetupState?,
    val authenticationConfig: AuthenticationConfig,
    val screen: Screen = Screen.MAIN,
) {
    /**
     * True only when adding a further account. A null setup state or a first-account setup state
     * gives false.
     */
    fun hasToolbar(): Boolean {
        return accountsSetupState == AccountsSetupState.SetupMoreAccount
    }
}
