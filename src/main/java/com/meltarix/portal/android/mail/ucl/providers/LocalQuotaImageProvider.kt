/*
 * Maps a storage quota percentage to one of eleven drawables in two-point steps from 80 to 100,
 * rounding down to the nearest step; values below 80 are logged and map to 0.
 */
package com.meltarix.portal.android.mail.ucl.providers

import com.meltarix.portal.android.mail.ucl.R

import timber.log.Timber

internal class LocalQuotaImageProvider : QuotaImageProvider {
    override fun getImageIdForQuotaLevel(percentage: Int): Int {
        return resolvePclIcon(percentage)
    }

    private fun resolvePclIcon(percentage: Int): Int {
        // Branches are checked from highest to lowest, so the first threshold not above the value
        // wins: 97 gives the 96 icon, and 100 or 130 give the 100 icon.
        return when {
            percentage >= 100 -> {
                R.drawable.ic_storage_100_percent
            }
            percentage >= 98 -> {
                R.drawable.ic_storage_98_percent
            }
            percentage >= 96 -> {
                R.drawable.ic_storage_96_percent
            }
            percentage >= 94 -> {
                R.drawable.ic_storage_94_percent
            }
            percentage >= 92 -> {
                R.drawable.ic_storage_92_percent
            }
            percentage >= 90 -> {
                R.drawable.ic_storage_90_percent
            }
            percentage >= 88 -> {
                R.drawable.ic_storage_88_percent
            }
            percentage >= 86 -> {
                R.drawable.ic_storage_86_percent
            }
            percentage >= 84 -> {
                R.drawable.ic_storage_84_percent
            }
            percentage >= 82 -> {
                R.drawable.ic_storage_82_percent
            }
            percentage >= 80 -> {
                R.drawable.ic_storage_80_percent
            }
            else -> {
                Timber.w("Invalid  percentage value provided, $percentage is lower than 80.")
                // This returns 0 from the whole method, and 0 is not a valid resource id.
                return 0
            }
        }
    }
}
