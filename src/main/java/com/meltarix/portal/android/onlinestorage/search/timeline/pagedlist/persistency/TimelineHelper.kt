/*
 * Defines a day in milliseconds and truncates epoch millis to the start of their UTC day.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import java.util.Date

const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

fun Long.unixTimeMillisToDateWithDayPrecission() = Date(this / MILLIS_PER_DAY * MILLIS_PER_DAY)
