package com.meltarix.portal.android.onlinestorage.shares

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns share state and timestamps into display strings.
 */
class ShareLabelsProvider(private val context: Context, private val shareExpirity: ShareExpirityDecider) {

    /**
     * Each instance owns its own formatter, since SimpleDateFormat is not thread-safe.
     */
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Returns the share expiration date in a human readable format.
     *
     * @return empty string if expirationTimeInMillis equals 1,
     * otherwise a description of the expiration date.
     */
    fun getShareExpirationFullText(expirationTimeInMillis: Long): String {
        // A value of 1 yields an empty label. This check must stay before the expiry checks, which
        // would otherwise report it as expired.
        if (expirationTimeInMillis == 1L ) {
            return UNKNOWN_EXPIRATION_LABEL
        } else if (shareExpirity.isEverlasting(expirationTimeInMillis)) {
            return context.getString(R.string.cloud_sharing_never_expires)
        } else if (shareExpirity.isExpired(expirationTimeInMillis)) {
            return context.getString(R.string.cloud_sharing_expired_on, getShareExpirationDateText(expirationTimeInMillis))
        } else {
            return context.getString(R.string.cloud_sharing_expires_on, getShareExpirationDateText(expirationTimeInMillis))
        }
    }

    /** Returns a human readable date from the given timestamp. */
    fun getShareExpirationDateText(time: Long): String = simpleDateFormat.format(Date(time))

    /** Returns a description of the given permissions. */
    fun getSharePermissionText(isWritable: Boolean): String = if (isWritable) {
        context.getString(R.string.cloud_sharing_permission_writable)
    } else {
        context.getString(R.string.cloud_sharing_permission_readonly)
    }

    /** Returns a human readable expiration state. */
    fun getShareStatusText(isExpired: Boolean): String =
        if (isExpired) {
            context.getString(R.string.cloud_sharing_label_is_expired)
        } else {
            context.getString(R.string.cloud_sharing_label_is_active)
        }

    /** Returns a human readable expiration date. */
    fun getExternalShareExpirationDateText(time: Long): String =
            if (shareExpirity.isEverlasting(time)) {
                context.getString(R.string.cloud_external_share_expiration_unlimited)
            } else {
                context.getString(R.string.cloud_external_share_expiration_date, getShareExpirationDateText(time))
            }

    /** Returns a human readable external share permission. */
    fun getExternalSharePermissionText(isWritable: Boolean): String =
            if (isWritable) context.getString(R.string.cloud_external_share_writable) else ""

    companion object {
        const val UNKNOWN_EXPIRATION_LABEL = ""
    }
}
