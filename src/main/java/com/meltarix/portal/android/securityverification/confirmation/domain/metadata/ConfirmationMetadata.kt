/*
 * Turns a confirmation metadata response into a one-line login description. from() accepts missing
 * fields: a blank or unparsable time becomes null and null text becomes empty, with a logged
 * warning each time. display() then joins only the parts that are present.
 */
package com.meltarix.portal.android.securityverification.confirmation.domain.metadata

import com.meltarix.portal.android.securityverification.network.rest.ConfirmationProcessMetadataResponse
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import timber.log.Timber

/**
 * Value object of loaded confirmation metadata.
 */
class ConfirmationMetadata(
    private val loginTime: Instant?,
    private val loginInfo: String,
    private val loginLocation: String
) {

    companion object {
        /**
         * Two-digit day and month, four-digit year and a 24-hour clock; the comma inside the
         * pattern shows up in the final text.
         */
        const val PATTERN_FORMAT = "dd.MM.yyyy, HH:mm"

        fun from(response: ConfirmationProcessMetadataResponse): ConfirmationMetadata {
            val parsedLoginTime = parseLoginTime(response.loginTime)
            // Missing text is only logged, so building the object never fails on it.
            if (response.loginInfo.isNullOrBlank()) {
                Timber.w("Confirmation metadata has empty or null login agent info")
            }
            if (response.loginLocation.isNullOrBlank()) {
                Timber.w("Confirmation metadata has empty or null location info")
            }
            return ConfirmationMetadata(
                loginTime = parsedLoginTime,
                loginInfo = response.loginInfo ?: "",
                loginLocation = response.loginLocation ?: ""
            )
        }

        private fun parseLoginTime(loginTimeInUTCFormat: String?): Instant? {
            // Null or blank means no time, so display() leaves out the date part.
            if (loginTimeInUTCFormat.isNullOrBlank()) {
                return null
            }
            return try {
                // Expects an ISO-8601 instant; any other form is logged and treated as no time.
                Instant.parse(loginTimeInUTCFormat)
            } catch (e: DateTimeParseException) {
                Timber.w("Confirmation metadata has invalid time format", e)
                null
            }
        }
    }

    /**
     * Example: a time, blank info and location "X" give "<date>, <time>, X". When all three are
     * missing, the result is an empty string.
     */
    fun display(): String {
        val items = mutableListOf<String>()
        getDisplayDateTime()?.let { items.add(it) }
        if (loginInfo.isNotBlank()) items.add(loginInfo)
        if (loginLocation.isNotBlank()) items.add(loginLocation)
        return items.joinToString(", ")
    }

    private fun getDisplayDateTime(): String? {
        if (loginTime == null) {
            return null
        }
        // An Instant has no calendar fields, so a zone must be attached before formatting; the
        // device's default zone is used.
        val dateTimeFormat = DateTimeFormatter.ofPattern(PATTERN_FORMAT).withZone(ZoneId.systemDefault())
        return try {
            dateTimeFormat.format(loginTime)
        } catch (e: DateTimeException) {
            Timber.w("Failed to format login time", e)
            null
        }
    }
}
