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
    val expiryDate: LocalDate,
) {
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
            expiryDate = Instant.ofEpochMilli(date).atZone(zoneId).toLocalDate(),
        )

    /**
     * Data objects are created once, so LocalDate.now() is read on first use and not again; the
     * date stays fixed for the rest of the process.
     */
    data object Week :
        ExpirationPeriod(
            id = 1,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_week),
            LocalDate.now().plusDays(7),
        )

    data object Month :
        ExpirationPeriod(
            id = 2,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_month),
            expiryDate = LocalDate.now().plusMonths(1),
        )

    data object Year :
        ExpirationPeriod(
            id = 3,
            nameRes = StringValue.of(R.string.cloud_shares_settings_expiry_year),
            expiryDate = LocalDate.now().plusYears(1),
        )
}
