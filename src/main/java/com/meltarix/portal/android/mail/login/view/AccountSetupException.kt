/*
 * Exception for a failed account setup that carries which ErrorType occurred and a brand string,
 * which is "unknown" when the thrower leaves it out.
 */
package com.meltarix.portal.android.mail.login.view

class AccountSetupException(
    val errorType: ErrorType,
    val eueBrand: String = "unknown"
) : Exception() {

    enum class ErrorType {
        TYPE_WRONG_CREDENTIALS,
        TYPE_NETWORK_ERROR,
        TYPE_AUTOMATIC_SETUP_UNSUPPORTED,
        TYPE_GENERIC_ERROR,
        TYPE_USER_LOCKED,
        TYPE_ACCOUNT_ALREADY_EXISTS,
        TYPE_SSL_HANDSHAKE_ERROR,
        TYPE_SSL_DATE_ERROR,
        TYPE_USE_AUTHORIZATION_CODE_GRANT,
        TYPE_ACCOUNT_MISSMATCH,
        TYPE_IP_BLOCKED,
        TYPE_SERVER_ERROR
    }
}
