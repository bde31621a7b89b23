/*
 * Builds a localized text stating remaining and maximum storage, each converted to quota format
 * before formatting, and returns null when either amount is missing.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.android.onlinestorage.module.R

object FileUtilsKt {
    /**
     * Format how much space is free and how much space you have
     */
    fun formatStorageSpaceLeft(context: Context, remaining: DigitalStorage?, max: DigitalStorage?): String? {
        return if (remaining != null && max != null) {
            val formatter = DigitalStorageFormatter
            // The resource receives the remaining amount first and the maximum second, so its
            // placeholders must follow that order.
            context.resources.getString(
                R.string.cloud_account_info_storage_left,
                formatter.format(remaining.asQuotaFormat()),
                formatter.format(max.asQuotaFormat())
            )
        } else null
    }
}
