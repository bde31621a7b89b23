/*
 * Builds the monitoring error event for a failed configuration download. It copies one base event
 * and attaches the throwable's message, with all digits removed, as the reason property.
 */
package com.meltarix.portal.android.remoteconfig.internal.tracking

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import kotlin.text.Regex

internal object AppMonEvents {
    private const val PROPERTY_REASON = "reason"

    fun createDownloadFailureEvent(throwable: Throwable? = null): AppMonEvent.Error {
        // Digits are stripped from the reason
        val reason = throwable?.message?.stripDigits()

        // A null throwable or message yields no properties; for example, "HTTP 503" becomes the
        // reason "HTTP ".
        val data: Map<String, String> = reason?.let {
            mapOf(PROPERTY_REASON to it)
        } ?: emptyMap()

        return CONFIG_DOWNLOAD_FAILURE.copy(extraProperties = data)
    }

    private fun String.stripDigits() = this.replace(Regex("\\d"), "")

    private val CONFIG_DOWNLOAD_FAILURE = AppMonEvent.Error(
        error = ErrorEventName(name = "config_download_failure")
    )
}
