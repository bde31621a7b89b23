package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Represents an expiration period that can be selected for a share.
 *
 * [Unchanged] keeps the expiration date already set on the share, while the other
 * subclasses are fixed periods counted from today.
 */
sealed class ExpirationPeriod(
    val id: Int,
    val nameRes: StringValue,
    private val expiry: () -> LocalDate,
) {
    /**
     * Worked out on each read, so a fixed period counts from the current day.
     */
    val expiryDate: LocalDate
        get() = expiry()

    /**
     * Converts epoch millis to a local date in zoneId, so the shown date can differ by a day
     * between zones.
     */
    data class Unchanged(
        // Date at millis
        val date: Long,
        private val zoneId: ZoneId = ZoneId.systemDefault(),
    ) :
        ExpirationPeriod(
            id = 0,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_no_change),
            expiry = { Instant.ofEpochMilli(date).atZone(zoneId).toLocalDate() },
        )

    /**
     * Data objects are created once, so LocalDate.now() sits in the expiry lambda and is read on
     * each use of expiryDate rather than once when the object is created.
     */
    data object Week :
        ExpirationPeriod(
            id = 1,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_week),
            expiry = { LocalDate.now().plusDays(7) },
        )

    data object Month :
        ExpirationPeriod(
            id = 2,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_month),
            expiry = { LocalDate.now().plusMonths(1) },
        )

    data object Year :
        ExpirationPeriod(
            id = 3,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_year),
            expiry = { LocalDate.now().plusYears(1) },
        )
}
