package com.meltarix.portal.ui.login.reenter

/**
 * Outcomes of a password change attempt. USE_AUTH_CODE_GRANT is no failure: the caller must switch
 * to the code grant flow.
 */
enum class ChangePasswordStatus {

    /**
     * The password change succeeded.
     */
    CHANGE_SUCCESSFUL,

    /**
     * The password change failed.
     */
    CHANGE_ERROR,

    /**
     * The password change failed because the account is locked.
     */
    CHANGE_ACCOUNT_LOCKED,

    /**
     * The user has to perform the OAuth authorization code grant.
     */
    USE_AUTH_CODE_GRANT,

    /**
     * Failed to perform OAuth authorization code grant.
     */
    AUTH_GRANT_ERROR,

    /**
     * User provided incorrect credentials for the selected account.
     */
    WRONG_CREDENTIALS
}
