package com.meltarix.android.pcl.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * Class for Helper functions that need PCLResponse (e.g. getting specific language of messages from MultiLanguage response)
 * and are not required to be included in Response object itself can be added here
 *
 */
class PCLResponseHelper {

    /**
     *
     * Method for extracting Content corresponding to requested language if available, otherwise default language
     *
     * @param pclResponse response object obtained for the given pcl id
     * @param requestedLanguage client locale
     * @return Content according to the requested language
     */
    fun findContentForLanguage(pclResponse: Response, requestedLanguage: String): Content? {
        var defaultContent: Content? = null
        for (languageContent in pclResponse.content) {
            val language: String? = languageContent.language
            // The first entry without a language becomes the fallback; later ones are ignored.
            if (language == null) {
                if (defaultContent == null) {
                    defaultContent = languageContent
                }
            } else if (language.equals(requestedLanguage, ignoreCase = true)) {
                // An exact, case-insensitive match wins immediately, so "EN" matches "en" but
                // "en-US" does not.
                return languageContent
            }
        }
        // Null when nothing matches and no entry lacks a language.
        return defaultContent
    }

    @Throws(ParseException::class)
    fun getValidFromAsTimeStamp(pclResponse: Response): Long {
        // Converts parsed milliseconds to seconds to match the stored timestamps.
        return parseDateTime(pclResponse.validFrom) / 1000
    }

    @Throws(ParseException::class)
    fun getValidUntilAsTimeStamp(pclResponse: Response): Long {
        return parseDateTime(pclResponse.validUntil) / 1000
    }

    @Throws(ParseException::class)
    private fun parseDateTime(dateTime: String): Long {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Milliseconds and an RFC 822 zone are required, e.g. "2020-01-01T00:00:00.000+0000";
        // other layouts throw ParseException.
        val formatIncludingMilliseconds = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        return formatIncludingMilliseconds.parse(dateTime).time
    }
}
