/*
 * Converts ISO-8601 period strings like P3M either to a PricingPeriod bucket or to an approximate
 * day count. Both functions run the same start-anchored regex and read its optional year, month,
 * week and day groups.
 */
package com.meltarix.portal.android.inapppurchase.helper

import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import java.util.regex.Pattern

internal object PeriodHelper {

    /**
     * Groups 1, 3, 5 and 7 mark whether years, months, weeks and days appear, and groups 2, 4, 6
     * and 8 hold their digits; a bare "P" still matches.
     */
    private const val ISO_8601_PERIOD_REGEX =
                            "^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?"

    /**
     * Validates whether a billing period is valid and returns the corresponding [PricingPeriod].
     */
    internal fun String.toPricingPeriod(): PricingPeriod? {
        val matcher = Pattern.compile(ISO_8601_PERIOD_REGEX).matcher(this)
        var years = 0
        var months = 0
        var weeks = 0
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                years = matcher.group(2).toInt()
            }
            if (matcher.group(3) != null) {
                months = matcher.group(4).toInt()
            }
            if (matcher.group(5) != null) {
                weeks = matcher.group(6).toInt()
            }
        }
        // Units are checked largest first, so P1Y6M gives YEAR; months other than 3 or 6 fall to
        // MONTH, and a day-only P7D logs and returns null.
        return when {
            years > 0 -> PricingPeriod.YEAR
            months > 0 -> when (months) {
                3 -> PricingPeriod.MONTH_3
                6 -> PricingPeriod.MONTH_6
                else -> PricingPeriod.MONTH
            }
            weeks > 0 -> PricingPeriod.WEEK
            else -> {
                "Invalid period".logError()
                null
            }
        }
    }

    /**
     * Approximate number of days of an ISO-8601 period, a year counted as 365 and a month as 30 days.
     */
    internal fun String.toDays(): Int {
        if (isEmpty()) return 0

        var days = 0
        val matcher = Pattern.compile(ISO_8601_PERIOD_REGEX)
            .matcher(this)

        // The anchored regex matches at most once: P1M2W totals 30 + 14 = 44, and text not
        // starting with P gives 0.
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                days += matcher.group(2).toInt() * 365
            }
            if (matcher.group(3) != null) {
                days += matcher.group(4).toInt() * 30
            }
            if (matcher.group(5) != null) {
                days += matcher.group(6).toInt() * 7
            }
            if (matcher.group(7) != null) {
                days += matcher.group(8).toInt()
            }
        }
        return days
    }
}
