/*
 * Lists the billing periods a price can recur over, from one week up to one year.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

enum class PricingPeriod {
    WEEK,
    WEEKS_4,
    MONTH,
    MONTH_3,
    MONTH_6,
    YEAR
}
