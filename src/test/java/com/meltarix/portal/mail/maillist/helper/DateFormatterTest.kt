package com.meltarix.portal.mail.maillist.helper

import java.time.OffsetDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A timestamp printed in the device's local zone reads back, by an ISO 8601 parser, as the same instant.
 */
@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    @Test
    fun localTimestampReadsBackAsTheSameInstant() {
        val defaultZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val epochMillis = 1_700_000_000_123L

            val formatted = DateFormatter.getTimeFormattedISO8601ForLocalTimezone(epochMillis)

            assertEquals(epochMillis, OffsetDateTime.parse(formatted).toInstant().toEpochMilli())
        } finally {
            TimeZone.setDefault(defaultZone)
        }
    }
}
