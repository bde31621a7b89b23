/*
 * Holds fixed AppMon event names, each wrapping a snake_case string in ErrorEventName or
 * MonitoringEventName so callers pass a typed name instead of a raw string. @JvmField makes each
 * one a plain static field, so Java reads AppMonEvents.X directly.
 */
package com.meltarix.portal.appmon

import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName

/**
 * The mail app's AppMon event names: failures are error events, everything else is counted as a
 * monitoring event.
 */
object AppMonEvents {
    /**
     * Account setup has two error names, one general and one for the auth code step, so the two
     * failures are counted apart.
     */
    @JvmField val ACCOUNT_SETUP_FAILED = ErrorEventName("account_setup_failed")
    @JvmField val ACCOUNT_SETUP_AUTH_CODE_FAILED = ErrorEventName("account_setup_auth_code_failed")
    /**
     * Config download success and failure share a prefix but differ in type.
     */
    @JvmField val CONFIG_DOWNLOADED = MonitoringEventName("config_downloaded")
    @JvmField val CONFIG_DOWNLOAD_FAILED = ErrorEventName("config_download_failed")
    @JvmField val INSERTING_DRAFT_FAILED = ErrorEventName("inserting_draft_failed")
    @JvmField val MAIL_DOWNLOAD_FAILED = ErrorEventName("mail_download_failed")
    @JvmField val ID5_REQUEST_FAILED = ErrorEventName("id5_request_failed")
    @JvmField val INBOX_AD_DELETED_HIDDEN_INBOX_AD_WHILE_UPDATING = MonitoringEventName("inbox_ad_deleted_hidden_inbox_ad_while_updating")
    @JvmField val POST_AVISE_BROWSER_NOT_FOUND = ErrorEventName("post_avise_browser_not_found")
    @JvmField val RELOGIN_FAILED = ErrorEventName("relogin_failed")
    @JvmField val USER_ACCOUNT_CORRUPTED = ErrorEventName("user_account_corrupted")
    /**
     * OAuth login has one success event and four error causes: wrong credentials, SSL date, SSL
     * handshake and a generic catch-all.
     */
    @JvmField val OAUTH_LOGIN_SUCCESS = MonitoringEventName("oauth_login_success")
    @JvmField val OAUTH_LOGIN_WRONG_CREDENTIALS = ErrorEventName("oauth_login_wrong_credentials")
    @JvmField val OAUTH_LOGIN_SSL_DATE = ErrorEventName("oauth_login_ssl_date")
    @JvmField val OAUTH_LOGIN_SSL_HANDSHAKE = ErrorEventName("oauth_login_ssl_handshake")
    @JvmField val OAUTH_LOGIN_GENERIC = ErrorEventName("oauth_login_generic")
    /**
     * The 2FA step has its own success name and its own server, credentials and generic errors.
     */
    @JvmField val OAUTH_2FA_LOGIN_SUCCESS = MonitoringEventName("oauth_2fa_login_success")
    @JvmField val OAUTH_2FA_SERVER_ERROR = ErrorEventName("oauth_2fa_server_error")
    @JvmField val OAUTH_2FA_WRONG_CREDENTIALS = ErrorEventName("oauth_2fa_wrong_credentials")
    @JvmField val OAUTH_2FA_LOGIN_GENERIC = ErrorEventName("oauth_2fa_login_generic")
    /**
     * All four traffic-control names are monitoring events, even the one for a block code, so none
     * of them is reported as an error.
     */
    @JvmField val REQUEST_DROP_WARN_LIMIT_REACHED = MonitoringEventName("request_drop_warn_limit_reached")
    @JvmField val REDUCE_REQUESTS_HEADER_RECEIVED = MonitoringEventName("reduce_requests_header_received")
    @JvmField val BLOCK_REQUESTS_CODE_RECEIVED = MonitoringEventName("block_requests_code_received")
    @JvmField val BURST_TRAFFIC_CONTROL_RESPONSE = MonitoringEventName("burst_traffic_control_response")
}
