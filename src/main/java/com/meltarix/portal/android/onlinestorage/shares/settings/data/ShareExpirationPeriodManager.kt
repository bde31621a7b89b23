package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

class ShareExpirationPeriodManager {

    /**
     * Returns options available for users to choose.
     *
     * The result always has the [ExpirationPeriod.Week], [ExpirationPeriod.Month] and
     * [ExpirationPeriod.Year] predefined periods, and if [expirationMillis] is set it is
     * used to display an additional [ExpirationPeriod.Unchanged] option.
     */
    fun getExpirationPeriodOptions(
        expirationMillis: Long = 0,
    ): PersistentList<ExpirationPeriod> {
        // Order matters for display: Unchanged comes first when present, then Week, Month and
        // Year.
        return mutableListOf<ExpirationPeriod>().apply {
            // Keep the current expiry date as an option when one is set
            if (expirationMillis > 0) add(ExpirationPeriod.Unchanged(expirationMillis))

            add(ExpirationPeriod.Week)
            add(ExpirationPeriod.Month)
            add(ExpirationPeriod.Year)
        }.toPersistentList()
    }

    fun getExpiryInfoForAccessSettings(
        selected: ExpirationPeriod,
    ): StringValue {
        // Pattern uses the default locale, so the month abbreviation follows the device language,
        // e.g. "Mar 05, 2025".
        val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        // Only an Unchanged date can lie in the past; fixed periods always get the "expires on"
        // text.
        val resId = if (
            selected is ExpirationPeriod.Unchanged && ShareExpirityDecider().isExpired(selected.date)
        ) {
            R.string.cloud_sharing_expired_on
        } else {
            R.string.cloud_sharing_expires_on
        }
        return StringValue.of(resId, formatter.format(selected.expiryDate))
    }

    fun formatExpirationPeriodAsDate(
        expirationPeriod: ExpirationPeriod,
    ): String = DateTimeFormatter.ofPattern("dd.MM.yyyy").format(expirationPeriod.expiryDate)
}
