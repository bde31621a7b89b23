/*
 * Tests three things about ShareExpirationPeriodManager: the list of expiry choices with and
 * without a current expiry, which string resource the access-settings text uses, and the date a
 * fixed period lands on. Past Unchanged expiries and fixed periods map to different resources. The
 * last test swaps the JVM's default time zone, so it restores the original in finally.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Expiry choices of a share link and the "expires/expired on" text of the access settings. */
@RunWith(RobolectricTestRunner::class)
class ShareExpirationPeriodManagerTest {

    private val manager = ShareExpirationPeriodManager()

    @Test
    fun currentExpiryIsOfferedFirstOnlyWhenSet() {
        // With no current expiry, only the three fixed periods are offered, in this order.
        assertEquals(listOf(ExpirationPeriod.Week, ExpirationPeriod.Month, ExpirationPeriod.Year),
            manager.getExpirationPeriodOptions())
        // Given 1_000L, an Unchanged holding those same millis goes first, ahead of Week, Month
        // and Year.
        val options = manager.getExpirationPeriodOptions(expirationMillis = 1_000L)
        assertEquals(listOf(ExpirationPeriod.Unchanged(1_000L), ExpirationPeriod.Week, ExpirationPeriod.Month,
            ExpirationPeriod.Year), options)
    }

    @Test
    fun pastExpiryReadsExpiredAndFixedPeriodsReadExpires() {
        // Three days before now is in the past, so the text must be the expired one.
        val past = ExpirationPeriod.Unchanged(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        assertEquals(R.string.cloud_sharing_expired_on, (manager.getExpiryInfoForAccessSettings(past)
            as StringValue.Resource).resId)
        val week = manager.getExpiryInfoForAccessSettings(ExpirationPeriod.Week) as StringValue.Resource
        assertEquals(R.string.cloud_sharing_expires_on, week.resId)
    }

    @Test
    fun fixedPeriodsCountFromTheCurrentDay() {
        val zone = TimeZone.getDefault()
        try {
            // the day turns while the app runs: the last time zone's day, then the first one's (a day or two later)
            for (id in listOf("Etc/GMT+12", "Etc/GMT-14")) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                // The zone id is the assertion message, naming the zone that failed. Etc/GMT+12 is
                // UTC-12 and Etc/GMT-14 is UTC+14, 26 hours apart, so Week must follow whatever
                // the default zone is when it is read.
                assertEquals(id, LocalDate.now().plusDays(7), ExpirationPeriod.Week.expiryDate)
            }
        } finally {
            // Restored even on failure, since other tests in the same JVM read the default zone.
            TimeZone.setDefault(zone)
        }
    }
}
