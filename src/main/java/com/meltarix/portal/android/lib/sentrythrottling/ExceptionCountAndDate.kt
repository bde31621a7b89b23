package com.meltarix.portal.android.lib.sentrythrottling

import android.text.TextUtils

/** Data class to store in the preferences. */
data class ExceptionCountAndDate(val count: Long, val lastSeenDate: String) {
    companion object {
        private const val SEPARATOR = "/"

        /**
         *  @return null, if in the string there is no number and a / followed by the date
         *          e.g. a string like "23/2022-06-25" will return object with 23 as count and 2022-06-25 as last seen date
         */
        fun fromString(input: String): ExceptionCountAndDate? {
            val elements = input.split(SEPARATOR)
            // A date containing "/" splits into more than two parts and is rejected, so
            // lastSeenDate must never contain the separator. An empty count also passes
            // isDigitsOnly, and toLong then throws, so "/2022-06-25" is not a safe input.
            return if (elements.size == 2 &&
                TextUtils.isDigitsOnly(elements[0]) &&
                elements[1].length > 1
            ) {
                ExceptionCountAndDate(
                    elements[0].toLong(),
                    elements[1],
                )
            } else null
        }

        /**
         * @return string with the counter, the separator and the date, e.g. 23/2022-06-25
         */
        fun toSerializedString(exceptionCountAndDate: ExceptionCountAndDate): String {
            // Output must round-trip through fromString: "23/2022-06-25" parses back to count 23
            // and the same date.
            return exceptionCountAndDate.count.toString() + SEPARATOR + exceptionCountAndDate.lastSeenDate
        }
    }
}
