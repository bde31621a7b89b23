/*
 * Enumerates four outcome values for a relogin attempt.
 */
package com.meltarix.portal.authentication.login.relogin

enum class ReloginStatus {
    SUCCESSFUL,
    ERROR,
    ACCOUNT_LOCKED,
    WRONG_CREDENTIALS
}
