/*
 * Maps ISO 8601 duration strings such as "P3M" onto a PricingPeriod bucket or onto an approximate
 * day count. Both extensions share one regex: its odd groups mark that a unit is present, and its
 * even groups hold that unit's digits. Any time part after the date part is ignored.
 */
package com.meltarix.portal.android.inapppurchase

import com.meltarix.portal.android.inapppurchase.data.PricingPeriod
import java.util.regex.Pattern

/**
 * Convert a subscription period defined in ISO 8601 2 [PricingPeriod].
 */
object PeriodHelper {

    /**
     * The ^ anchors the match at index 0, so find() succeeds at most once and each while loop runs
     * at most one pass. Input not starting with P leaves every count at 0.
     */
    private const val ISO_8601_PERIOD_REGEX = "^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?"

    /**
     * Years take precedence over months, and months over weeks: "P1Y6M" gives YEAR, "P6M" gives
     * MONTH_6 and "P2M" gives MONTH. Days are never read, so "P7D" or "P0Y" throws
     * IllegalArgumentException.
     */
    internal fun String.toPricingPeriod(): PricingPeriod {
        val iso8601PeriodMatcher = Pattern.compile((ISO_8601_PERIOD_REGEX)).matcher(this)
        var years = 0
        var months = 0
        var weeks = 0
        while (iso8601PeriodMatcher.find()) {
            if (iso8601PeriodMatcher.group(1) != null) {
                years = iso8601PeriodMatcher.group(2)!!.toInt()
            }
            if (iso8601PeriodMatcher.group(3) != null) {
                months = iso8601PeriodMatcher.group(4)!!.toInt()
            }
            if (iso8601PeriodMatcher.group(5) != null) {
                weeks = iso8601PeriodMatcher.group(6)!!.toInt()
            }
        }
        return when {
            years > 0 -> PricingPeriod.YEAR
            months > 0 -> {
                when (months) {
                    3 -> PricingPeriod.MONTH_3
                    6 -> PricingPeriod.MONTH_6
                    else -> PricingPeriod.MONTH
                }
            }
            weeks > 0 -> PricingPeriod.WEEK
            else -> throw IllegalArgumentException("Invalid period")
        }
    }

    /**
     * Sums 365-day years, 30-day months, 7-day weeks and plain days, so "P1M2W" gives 30 + 14 =
     * 44. Empty or unmatched input returns 0 instead of throwing.
     */
    internal fun String.toDays(): Int {
        var days = 0
        if (this.isEmpty()) return days
        val iso8601PeriodMatcher = Pattern.compile((ISO_8601_PERIOD_REGEX)).matcher(this)
        while (iso8601PeriodMatcher.find()) {
            if (iso8601PeriodMatcher.group(1) != null) {
                days += iso8601PeriodMatcher.group(2)!!.toInt() * 365
            }
            if (iso8601PeriodMatcher.group(3) != null) {
                days += iso8601PeriodMatcher.group(4)!!.toInt() * 30
            }
            if (iso8601PeriodMatcher.group(5) != null) {
                days += iso8601PeriodMatcher.group(6)!!.toInt() * 7
            }
            if (iso8601PeriodMatcher.group(7) != null) {
                days += iso8601PeriodMatcher.group(8)!!.toInt()
            }
        }
        return days
    }
}
