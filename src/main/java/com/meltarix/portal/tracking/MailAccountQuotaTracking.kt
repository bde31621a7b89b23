/*
 * Maps a mail account's storage-full percentage to a green, yellow or red bar label.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.core.restmail.MailAccountQuota

val MailAccountQuota.storageCapacity: String
    get() {
        val barStateLimit = mailStorageFullPercentageFormatted ?: 0f
        // A null percentage counts as 0; the ranges are inclusive, so exactly 90 stays green.
        if (barStateLimit in 0F..90F) {
            return "green_bar"
        }

        if (barStateLimit in 90F..97F) {
            return "yellow_bar"
        }

        // Reached for values above 97, and also for negative values.
        return "red_bar"
    }
