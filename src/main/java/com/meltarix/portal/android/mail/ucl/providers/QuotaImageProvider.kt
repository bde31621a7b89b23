package com.meltarix.portal.android.mail.ucl.providers

/**
 * Maps a quota fill percentage to a drawable resource id.
 */
interface QuotaImageProvider {
    /**
     * Get the image id bases on the provided percentage.
     */
    fun getImageIdForQuotaLevel(percentage: Int): Int
}
