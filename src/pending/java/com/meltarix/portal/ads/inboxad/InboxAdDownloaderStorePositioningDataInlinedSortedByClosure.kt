/*
 * Orders InboxAd values by position, and each argument must be an InboxAd or the cast throws.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.smadi2.data.network.InboxAd
import kotlin.comparisons.compareValues

class InboxAdDownloaderStorePositioningDataInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InboxAd).position, (b as InboxAd).position)
    }
}
