/*
 * Models a mail account's storage quota and derives from it the fill percentage, the free space
 * and the largest message that can be sent. Instances come from a network QuotaResponse, a JSON
 * object or SharedPreferences. writeQuotaToPreferences stores the five fields under the same
 * per-account keys that the preferences constructor reads, so a written quota can be read back.
 * Missing values fall back to INFINITE sizes and Long.MAX_VALUE counts.
 */
package com.meltarix.portal.core.restmail

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage.Companion.INFINITE
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit.BYTES
import com.meltarix.portal.android.lib.digitalstorage.max
import com.meltarix.portal.android.lib.digitalstorage.min
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.network.responses.QuotaResponse
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class MailAccountQuota(
    val maxMailSizeBytes: DigitalStorage,
    val currentMailCount: Long,
    @Deprecated("Do not use")
    val maxMailCount: Long,
    val currentSize: DigitalStorage,
    val maxSize: DigitalStorage
) {

    /**
     * True when either size is infinite; the percentage is then null and the free space is
     * INFINITE.
     */
    private val hasUnlimitedQuote = currentSize.isInfinite || maxSize.isInfinite

    val mailStorageFullPercentage = if (hasUnlimitedQuote) {
        null
    } else {
        (currentSize / maxSize).toFloat()
    }

    /**
     * Rounds the fraction to a percent with at most four decimals: 0.123456 becomes 123456 after
     * scaling and rounding, then 12.3456; null stays null.
     */
    val mailStorageFullPercentageFormatted = mailStorageFullPercentage
        ?.times(1_000_000)
        ?.roundToInt()
        ?.div(10_000f)

    /**
     * Clamped at zero, so a mailbox over its limit (max 1 GB, current 1.2 GB) reports ZERO rather
     * than a negative size.
     */
    val freeSpace: DigitalStorage = when {
        hasUnlimitedQuote -> DigitalStorage.INFINITE
        else -> max(maxSize.minus(currentSize), DigitalStorage.ZERO)
    }

    /**
     * The smaller of the per-mail cap and the free space: a 20 MB cap with 5 MB free gives 5 MB.
     */
    val singleMessageLimit = min(maxMailSizeBytes, freeSpace)

    constructor(response: QuotaResponse) : this(
        maxMailSizeBytes = response.send.maxMailSizeBytes.toStorageSize(BYTES),
        currentMailCount = response.mailBox.mail.currentMailCount,
        maxMailCount = response.mailBox.mail.maxMailCount,
        currentSize = response.mailBox.size.currentSizeBytes.toStorageSize(BYTES),
        maxSize = response.mailBox.size.maxSizeBytes.toStorageSize(BYTES)
    )

    /**
     * Reads keys of the form accountId.name; each absent key falls back to INFINITE's byte count
     * or Long.MAX_VALUE.
     */
    constructor(accountId: String, prefs: SharedPreferences) : this(
        maxMailSizeBytes = prefs.getLong(
            accountId.toPreferenceKey(QUOTA_JSON_MAX_MAIL_SIZE_BYTES),
            INFINITE.inBytes
        ).toStorageSize(BYTES),
        currentMailCount = prefs.getLong(
            accountId.toPreferenceKey(QUOTA_JSON_CURRENT_MAIL_COUNT),
            Long.MAX_VALUE
        ),
        maxMailCount = prefs.getLong(
            accountId.toPreferenceKey(QUOTA_JSON_MAX_MAIL_COUNT),
            Long.MAX_VALUE
        ),
        currentSize = prefs.getLong(
            accountId.toPreferenceKey(QUOTA_JSON_CURRENT_SIZE_BYTES),
            INFINITE.inBytes
        ).toStorageSize(BYTES),
        maxSize = prefs.getLong(
            accountId.toPreferenceKey(QUOTA_JSON_MAX_SIZE_BYTES),
            INFINITE.inBytes
        ).toStorageSize(BYTES)
    )

    fun writeQuotaToPreferences(accountId: String, prefs: SharedPreferences) {
        // With default arguments, edit finishes with apply(), which updates the in-memory
        // preferences at once and writes to disk in the background.
        prefs.edit {
            putLong(
                accountId.toPreferenceKey(QUOTA_JSON_MAX_MAIL_SIZE_BYTES),
                maxMailSizeBytes.inBytes
            )
            putLong(
                accountId.toPreferenceKey(QUOTA_JSON_CURRENT_MAIL_COUNT),
                currentMailCount
            )
            putLong(
                accountId.toPreferenceKey(QUOTA_JSON_MAX_MAIL_COUNT),
                maxMailCount
            )
            putLong(
                accountId.toPreferenceKey(QUOTA_JSON_CURRENT_SIZE_BYTES),
                currentSize.inBytes
            )
            putLong(
                accountId.toPreferenceKey(QUOTA_JSON_MAX_SIZE_BYTES),
                maxSize.inBytes
            )
        }
    }

    companion object {
        /**
         * Same value as the fallback used for the mail counts.
         */
        const val NO_QUOTA = Long.MAX_VALUE

        /**
         * These field-name constants also serve as suffixes for the preference keys.
         */
        private const val QUOTA_JSON_SEND = "send"
        private const val QUOTA_JSON_MAX_MAIL_SIZE_BYTES = "maxMailSizeBytes"
        private const val QUOTA_JSON_MAIL_BOX = "mailBox"
        private const val QUOTA_JSON_MAIL = "mail"
        private const val QUOTA_JSON_CURRENT_MAIL_COUNT = "currentMailCount"
        private const val QUOTA_JSON_MAX_MAIL_COUNT = "maxMailCount"
        private const val QUOTA_JSON_SIZE = "size"
        private const val QUOTA_JSON_CURRENT_SIZE_BYTES = "currentSizeBytes"
        private const val QUOTA_JSON_MAX_SIZE_BYTES = "maxSizeBytes"

        /**
         * Account abc and key maxSizeBytes give abc.maxSizeBytes.
         */
        private fun String.toPreferenceKey(key: String) = this + '.' + key

        fun fromJson(json: JSONObject): MailAccountQuota {
            // Each field keeps its default unless it is read before a JSONException.
            var maxMailSizeBytes = INFINITE
            var currentMailCount = Long.MAX_VALUE
            var maxMailCount = Long.MAX_VALUE
            var currentSize = INFINITE
            var maxSize = INFINITE

            // getJSONObject and getLong throw JSONException when a key is missing or can't be
            // converted, which ends the reads in the enclosing block.
            try {
                maxMailSizeBytes = json.getJSONObject(QUOTA_JSON_SEND)
                    .getLong(QUOTA_JSON_MAX_MAIL_SIZE_BYTES)
                    .toStorageSize(BYTES)

                val mailBox = json.getJSONObject(QUOTA_JSON_MAIL_BOX)
                val mail = mailBox.getJSONObject(QUOTA_JSON_MAIL)
                currentMailCount = mail.getLong(QUOTA_JSON_CURRENT_MAIL_COUNT)

                // Keeps the values already read if the count limit or the size section fails: with
                // no size object, both sizes stay INFINITE, so the percentage is null.
                try {
                    maxMailCount = mail.getLong(QUOTA_JSON_MAX_MAIL_COUNT)

                    val size = mailBox.getJSONObject(QUOTA_JSON_SIZE)
                    currentSize = size.getLong(QUOTA_JSON_CURRENT_SIZE_BYTES).toStorageSize(BYTES)
                    maxSize = size.getLong(QUOTA_JSON_MAX_SIZE_BYTES).toStorageSize(BYTES)
                } catch (e: JSONException) {
                    Timber.e(e, "failed to get the mail account quota from JSON: $json")
                }
            } catch (e: JSONException) {
                Timber.e(e, "failed to get the mail account quota from JSON: $json")
            }

            return MailAccountQuota(
                maxMailSizeBytes, currentMailCount, maxMailCount, currentSize,
                maxSize
            )
        }
    }
}
