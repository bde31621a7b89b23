/*
 * Lists the outcomes a password-change command reports to its caller.
 */
package com.meltarix.portal.authentication.login

enum class ChangePasswordStatus {
    CHANGE_SUCCESSFUL, CHANGE_ERROR, CHANGE_ACCOUNT_LOCKED, USE_AUTH_CODE_GRANT, AUTH_GRANT_ERROR, WRONG_CREDENTIALS
}
