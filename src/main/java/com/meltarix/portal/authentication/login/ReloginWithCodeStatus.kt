package com.meltarix.portal.authentication.login

/**
 * Outcome of logging in again with an authorization code. ACCOUNT_LOCKED and WRONG_CREDENTIALS are
 * kept apart from the general ERROR case.
 */
enum class ReloginWithCodeStatus {
    /**
     * Relogin was successful
     */
    SUCCESSFUL,
    /**
     * Something went wrong during relogin
     */
    ERROR,
    /**
     * The account is locked
     */
    ACCOUNT_LOCKED,
    /**
     * The user has entered the wrong credentials.
     */
    WRONG_CREDENTIALS
}
