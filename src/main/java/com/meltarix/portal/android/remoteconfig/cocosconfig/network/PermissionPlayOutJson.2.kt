package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import java.util.concurrent.TimeUnit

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
