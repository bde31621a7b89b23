/*
 * Names the monitoring and error events recorded for OAuth login, the two-factor login step and
 * account setup. Successful logins and a corrupted user account use MonitoringEventName, while
 * each failure kind uses ErrorEventName, and each event wraps a fixed string key.
 */
package com.meltarix.portal.authentication.appmon

import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName

object AuthAppMonEvents {

    val OAUTH_LOGIN_SUCCESS = MonitoringEventName("oauth_login_success")
    /**
     * Login failures are split by cause: wrong credentials, SSL date and handshake problems, and a
     * generic fallback.
     */
    val OAUTH_LOGIN_WRONG_CREDENTIALS = ErrorEventName("oauth_login_wrong_credentials")
    val OAUTH_LOGIN_SSL_DATE = ErrorEventName("oauth_login_ssl_date")
    val OAUTH_LOGIN_SSL_HANDSHAKE = ErrorEventName("oauth_login_ssl_handshake")
    val OAUTH_LOGIN_GENERIC = ErrorEventName("oauth_login_generic")

    val OAUTH_2FA_LOGIN_SUCCESS = MonitoringEventName("oauth_2fa_login_success")
    val OAUTH_2FA_WRONG_CREDENTIALS = ErrorEventName("oauth_2fa_login_wrong_credentials")
    val OAUTH_2FA_SERVER_ERROR = ErrorEventName("oauth_2fa_login_server_error")
    val OAUTH_2FA_LOGIN_GENERIC = ErrorEventName("oauth_2fa_login_generic")

    val USER_ACCOUNT_CORRUPTED = MonitoringEventName("user_account_corrupted")
    val ACCOUNT_SETUP_FAILED = ErrorEventName("account_setup_failed")
    val ACCOUNT_SETUP_AUTH_CODE_FAILED = ErrorEventName("account_setup_authcode_failed")
}
