package com.meltarix.portal.android.mail.advertising.utils

import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.InHouseInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem

/**
 * Checks whether an inbox ad item lies within the given range around the given index of the mail list.
 */
internal fun List<MailListContentItem>.isThereAdItemAroundIndex(index: Int, range: Int): Boolean {
    // Empty list, out-of-range index or non-positive range all count as no ad nearby, so callers
    // never get an exception here.
    if (this.isEmpty()) return false
    if (index !in this.indices) return false
    if (range <= 0) return false

    val from = (index - range).coerceAtLeast(0)
    // The end is exclusive in subList, so this spans index-range up to index+range-1; with index
    // 5, range 2 it checks items 3 to 6.
    val to = (index + range).coerceAtMost(this.size)
    val rangeZone = this.subList(from, to)

    return rangeZone.any { mailListItem ->
        mailListItem is InHouseInboxAd || mailListItem is GoogleInboxAd
    }
}
