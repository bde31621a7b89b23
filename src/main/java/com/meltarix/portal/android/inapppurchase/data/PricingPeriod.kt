/*
 * Names the billing periods a Pricing may carry; parcels carry them by name.
 */
package com.meltarix.portal.android.inapppurchase.data

enum class PricingPeriod {
    WEEK,
    WEEKS_4,
    MONTH,
    MONTH_3,
    MONTH_6,
    YEAR
}
