package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.PermissionPlayOutMode
import java.util.concurrent.TimeUnit

/**
 * Data class, in order to get the Permission Play Out configuration
 *
 * @param isEnabled If the feature is enabled or disabled
 * @param checkInterval Interval between updates - in milliseconds
 * @param closeActionTimer The time an X button call to action (close) is disabled - in milliseconds
 * @param showInterval Shows the permission play out popup if the timebased showing is deactivated. Time difference between showings in milliseconds.
 * @param getAccessTokenMaxTime Timeout when 3PL tries to get an encrypted access token from the email provider backend. Time in milliseconds
 * @param initToShowMaxTime Timeout event when 3PL is waiting for the campaign the email provider sent. Time in milliseconds
 * @param mode If the popup shows an external campaign, the usual ONE 3PL campaign or/and a 3PL cross promotion
 * @param tokenExpiryThreshold After how many milliseconds before an token expires should a refresh be requested
 * @param backButtonAllowed Should the SystemBackButton be deactivated through the remote config
 */
data class PermissionPlayOutJson(
    @get:JsonProperty("enabled")
    val isEnabled: Boolean = false,
    @get:JsonProperty("check_interval")
    val checkInterval: Long = 3600000, // 1hr
    @get:JsonProperty("close_action_timer")
    val closeActionTimer: Long = 0, // 0sec
    @get:JsonProperty("show_interval")
    val showInterval: Long = 24 * 60 * 60 * 1000, // 24hrs
    @get:JsonProperty("get_access_token_max_time")
    val getAccessTokenMaxTime: Long = 3000, // 3sec
    @get:JsonProperty("init_to_show_max_time")
    val initToShowMaxTime: Long = 5000, // 5sec
    @get:JsonProperty("mode")
    val mode: PermissionPlayOutMode = PermissionPlayOutMode.CAMPAIGN,
    @get:JsonProperty("token_expiry_threshold")
    val tokenExpiryThreshold: Long = DEFAULT_TOKEN_EXPIRY_THRESHOLD,
    @get:JsonProperty("back_button_allowed")
    val backButtonAllowed: Boolean = true

)

/**
 * Fifteen minutes as milliseconds, 900_000; every default in this file is in milliseconds.
 */
internal val DEFAULT_TOKEN_EXPIRY_THRESHOLD = TimeUnit.MINUTES.toMillis(15)
private const val HOURS_IN_MILLIS = 1000L * 60 * 60

/**
 * One hour, 3_600_000 ms; the show interval is 24 times that, 86_400_000 ms.
 */
internal const val DEFAULT_CHECK_INTERVAL = 1 * HOURS_IN_MILLIS
internal const val DEFAULT_SHOW_INTERVAL = 24 * HOURS_IN_MILLIS
internal const val DEFAULT_MAX_TIME_PPP_SHOW = 5_000L
internal const val DEFAULT_MAX_TIME_ACCESS_TOKEN_CREATION = 3_000L
internal const val DEFAULT_BACK_BUTTON_ALLOWED = true
